/*
 * Sets up the example host game in onCreate: the Facebook SDK first, then Adjust, then the SDK
 * singleton, and then a vertical column of buttons that each call one XmwMatrix entry point.
 * Because init and the change-user callback are set before the buttons exist, no press can reach
 * the SDK before InitXmw was called. Every callback comes from callback(), which prints its name,
 * code and message to standard output. The resume, pause and activity-result lifecycle events go
 * to the same singleton after the platform's own handling.
 */
package com.calribex.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.calribex.control.XmwMatrix;
import com.calribex.inface.XmwIDispatcherCallback;
import com.calribex.model.GameRoleInfo;
import com.calribex.model.PayInfo;
import com.facebook.FacebookSdk;

/**
 * The example game: the host's part of the SDK and no more. It starts the Facebook SDK, Adjust
 * (the game's app token, sandbox environment) and the SDK, has one button a call, passes its
 * lifecycle on, and prints every SDK callback.
 */
public class ExampleGameActivity extends Activity {
    /**
     * Counter for pay serials, starting at zero for each new activity instance, so a recreated
     * activity starts its serials over at 1.
     */
    private int orderCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        Adjust.onCreate(new AdjustConfig(getApplicationContext(), "examplegame1",
                AdjustConfig.ENVIRONMENT_SANDBOX));
        XmwMatrix.getInstance().InitXmw(this, false);
        // Registered right after init, so it is in place before the layout and any button exist.
        XmwMatrix.getInstance().setChangeUserCallBack(callback("change user"));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton(layout, "Login", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XmwMatrix.getInstance().invokeLogin(ExampleGameActivity.this, callback("login"), false);
            }
        });
        addButton(layout, "Pay", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayInfo payInfo = new PayInfo();
                payInfo.setAmount("4.99");
                // Pre-increment: the first press sends "game-order-1", the second "game-order-2",
                // so no two presses in one activity share a serial.
                payInfo.setPurchase_serial("game-order-" + (++orderCount));
                XmwMatrix.getInstance().invokePay(ExampleGameActivity.this, callback("pay"), payInfo);
            }
        });
        addButton(layout, "Role", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the role at level "12"; the Level up button sends the same role at "13"
                // through upDataRole.
                XmwMatrix.getInstance().setGameRole(role("12"));
            }
        });
        addButton(layout, "Level up", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XmwMatrix.getInstance().upDataRole(role("13"));
            }
        });
        addButton(layout, "Exit", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XmwMatrix.getInstance().exitXMW(ExampleGameActivity.this, callback("exit"));
            }
        });
        addButton(layout, "Logout", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XmwMatrix.getInstance().logoutXMW(ExampleGameActivity.this, callback("logout"));
            }
        });
        setContentView(layout);
    }

    /**
     * Appends in call order, so the column reads Login, Pay, Role, Level up, Exit, Logout from top
     * to bottom; ExampleSession finds the buttons by this text.
     */
    private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    /** The example's game role at the given level. */
    public static GameRoleInfo role(String level) {
        // A fresh object on each call, so the Role and Level up buttons never share one; only the
        // level differs between them.
        GameRoleInfo info = new GameRoleInfo();
        info.setAccountid("role-1");
        info.setRoleId("role-1");
        info.setServerid("s1");
        info.setServername("Server 1");
        info.setRolename("Hero");
        info.setRolelv(level);
        info.setRolevip("3");
        info.setGold("100");
        info.setDiamond("5");
        info.setProfession("knight");
        return info;
    }

    /**
     * Each call returns a new callback bound to its name; the name parameter is final so the
     * anonymous class can capture it.
     */
    private XmwIDispatcherCallback callback(final String name) {
        return new XmwIDispatcherCallback() {
            @Override
            public void onFinished(int code, String message) {
                System.out.println("callback " + name + ": code=" + code + " text=" + message);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // super runs first, then the SDK gets the same event.
        XmwMatrix.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        XmwMatrix.getInstance().onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result on unchanged, so screens the SDK started for a result get their answer
        // through this activity.
        XmwMatrix.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
