package com.calribex;

import com.calribex.data.XmwConfigData;
import com.calribex.data.XmwTimeData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InitTest extends SdkTestBase {
    @Test
    public void initReadsMetadataAndConfig() {
        assertEquals("10001", XmwTimeData.getInstance().OAppId);
        assertEquals("1001", XmwTimeData.getInstance().agent_id);
        waitUntil(() -> XmwConfigData.getInstance().buoy.equals("1"));
    }
}
