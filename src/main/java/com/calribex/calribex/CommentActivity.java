/*
 * Shows one of three panels, picked by the "showUI" intent extra: announcements, purchase or order
 * history with pay and charge tabs, or gift packs. It also sizes the dialog-like root box against
 * the screen. Each load asks the server for a page of 10 rows through AsyncHttpConnection. It
 * turns every bean row into a string map and adds it to a list the adapter already holds, then
 * calls setListUI or setXFListUI to update the view on the UI thread. All loaders share the page
 * and canLoadMore fields, so only one list should be paging at a time. A load starts from the
 * pull-to-refresh listeners set in initViews, and a pull-down always restarts from page 1.
 */
package com.calribex.calribex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.calribex.adapter.MyGGAdapter;
import com.calribex.adapter.MyGiftAdapter;
import com.calribex.adapter.MyOrderAdapter;
import com.calribex.app.lib.XmwR;
import com.calribex.asynchttp.AsyncHttpConnection;
import com.calribex.asynchttp.StringResponseHandler;
import com.calribex.asynchttp.support.ParamsWrapper;
import com.calribex.data.XmwTimeData;
import com.calribex.model.GGBean;
import com.calribex.model.GiftBean;
import com.calribex.model.OrderBean;
import com.calribex.model.ZXBean;
import com.calribex.util.New;
import com.calribex.view.picker.CountryPicker;
import com.calribex.view.picker.CountryPickerListener;
import com.calribex.view.pullreflash.PullToRefreshBase;
import com.calribex.view.pullreflash.PullToRefreshListView;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends Activity {
    /**
     * prl, lv and tv_null serve the announcement and gift panels, which share one list view and
     * one empty label.
     */
    private PullToRefreshListView prl;
    private ListView lv;
    private TextView tv_null;
    /**
     * prl_xf, lv_xf and tv_xf_null serve the purchase and order history panel, which has its own
     * refresh listener.
     */
    private PullToRefreshListView prl_xf;
    private ListView lv_xf;
    private TextView tv_xf_null;

    /**
     * 0 until panel 2 is shown, then 1 for the pay tab and 2 for the charge tab. The order
     * listener maps 1 to loadXFList type 0 and any other value to type 1.
     */
    private int xf = 0;
    /**
     * The page number last requested, starting at 1. A load-more adds one before sending, and a
     * pull-down sets it back to 1.
     */
    private int page = 1;
    /**
     * Shared by every loader. It turns false once a page returns fewer than 10 rows, and a load
     * from page 1 sets it back to true.
     */
    private boolean canLoadMore = true;
    private TextView tv_select_country;
    private CountryPicker mCountryPicker;

    /**
     * The adapters keep references to these same lists, so loaders change them in place with clear
     * and add and then notify, rather than replacing them. Each map holds string fields under keys
     * that the adapters and click handlers read back.
     */
    private List<Map<String, String>> GGData;
    private List<Map<String, String>> ZXData;
    private List<Map<String, String>> GiftData;
    private List<Map<String, String>> OrderData;

    Window window;
    LinearLayout ll_root;
    LinearLayout ll_root1;
    TextView tv_title;
    private String title;
    private int showUI = 0;// 1为公告 2为消费记录 3为礼包
    private MyGGAdapter gGAdapter;
    private MyGiftAdapter giftAdapter;
    private MyOrderAdapter orderAdapter;
    LinearLayout ll_prl;

    /**
     * Set in onCreate before initViews, so SetClickShowUI can pass it to the adapters as their
     * context.
     */
    public static CommentActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(XmwR.layout.xmw_user_comment);
        // The title drives the panel choice in the pull listener, where it is compared with string
        // resources. An empty title makes onCreate call onBackPressed.
        title = getIntent().getStringExtra("title");
        // With the default 0, SetClickShowUI matches no case, so no adapter is set and no load
        // starts.
        showUI = getIntent().getIntExtra("showUI", 0);
        if (TextUtils.isEmpty(title)) {
            onBackPressed();
        }
        instance = this;
        initViews();
    }

    private void initViews() {
        window = getWindow();
        ll_root = findViewById(XmwR.id.ll_root);
        ll_root1 = findViewById(XmwR.id.ll_root1);
        // These casts need ll_root to sit in a LinearLayout and ll_root1 in a FrameLayout in the
        // layout. A different parent would throw ClassCastException.
        android.widget.LinearLayout.LayoutParams params1 = (android.widget.LinearLayout.LayoutParams) ll_root
                .getLayoutParams();
        android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) ll_root1
                .getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect frame = new Rect();
        // The visible frame's top is the space taken above the content, such as the status bar.
        // Subtracting it from the screen height gives the usable height the percentages apply to.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        // Integer math, rounded down. Landscape with height 1080, top 60 and width 1920 gives
        // 1020*81/100 = 826 and 1920*80/100 = 1536. Portrait with height 1920, top 60 and width
        // 1080 gives 1860*69/100 = 1283 and 1080*85/100 = 918.
        if (XmwTimeData.getInstance().islandscape) {
            params1.height = (dm.heightPixels - frame.top) * 81 / 100;
            params1.width = dm.widthPixels * 80 / 100;
        } else {
            params1.height = (dm.heightPixels - frame.top) * 69 / 100;
            params1.width = dm.widthPixels * 85 / 100;
        }
        params.gravity = Gravity.CENTER;
        params1.gravity = Gravity.CENTER;
        ll_root.setLayoutParams(params1);
        ll_root1.setLayoutParams(params);

        tv_title = findViewById(XmwR.id.tv_title);
        tv_title.setText(title);
        findViewById(XmwR.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Result code 100 is the same code onActivityResult treats as close, so a parent screen
        // using the same check closes in a chain.
        findViewById(XmwR.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentActivity.this.setResult(100);
                finish();
            }
        });
        tv_select_country = findViewById(XmwR.id.tv_select_country);
        tv_select_country.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShowSelectCountry();
            }
        });
        // Must run before SetClickShowUI, which hands these lists to the new adapters.
        initData();

        ll_prl = findViewById(XmwR.id.ll_prl);
        ll_prl.setVisibility(View.VISIBLE);

        prl = findViewById(XmwR.id.prl);
        // The loader is chosen by comparing the title text with string resources. A title matching
        // none of the three starts no request.
        prl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The news title maps to type 1 and the notice title to type 0. Both go to
                // loadGGorZX.
                if (title.equals(getResources().getString(XmwR.string.xmw_news))) {
                    loadGGorZX(1, false);
                } else if (title.equals(getResources().getString(XmwR.string.xmw_notice))) {
                    loadGGorZX(0, false);
                } else if (title.equals(getResources().getString(XmwR.string.xmw_pack))) {
                    loadGift(false);
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (title.equals(getResources().getString(XmwR.string.xmw_news))) {
                    loadGGorZX(1, true);
                } else if (title.equals(getResources().getString(XmwR.string.xmw_notice))) {
                    loadGGorZX(0, true);
                } else if (title.equals(getResources().getString(XmwR.string.xmw_pack))) {
                    loadGift(true);
                }

            }
        });
        // Announcements and gifts draw a 1px grey divider, while the order list below uses a 5px
        // light one.
        lv = prl.getRefreshableView();
        lv.setDivider(new ColorDrawable(0xff999999));
        lv.setDividerHeight(1);
        tv_null = findViewById(XmwR.id.tv_null);

        tv_xf_null = findViewById(XmwR.id.tv_xf_null);
        prl_xf = findViewById(XmwR.id.prl_xf);
        lv_xf = prl_xf.getRefreshableView();
        lv_xf.setDivider(new ColorDrawable(0xfff5f5f5));
        lv_xf.setDividerHeight(5);

        prl_xf.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pay tab (xf 1) loads purchases through type 0, and the charge tab loads
                // orders through type 1.
                if (xf == 1) {
                    loadXFList(0, false);
                } else {
                    loadXFList(1, false);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (xf == 1) {
                    loadXFList(0, true);
                } else {
                    loadXFList(1, true);
                }
            }
        });
        SetClickShowUI();
    }

    private void initData() {
        GGData = New.list();
        ZXData = New.list();
        GiftData = New.list();
        OrderData = New.list();
    }

    /**
     * Binds the adapter for the chosen panel. doPullRefreshing then starts a pull-down refresh, so
     * the first page comes through the refresh listener set in initViews.
     */
    private void SetClickShowUI() {

        switch (showUI) {
            case 1:
                // 处理公告内容
                gGAdapter = new MyGGAdapter(instance, GGData);
                lv.setAdapter(gGAdapter);
                prl.doPullRefreshing(true, 500);
                break;
            case 2:
                // 处理消费记录
                xf = 1;
                orderAdapter = new MyOrderAdapter(instance, xf, OrderData);
                lv_xf.setAdapter(orderAdapter);
                findViewById(XmwR.id.ll_bill).setVisibility(View.VISIBLE);
                findViewById(XmwR.id.wb_content).setBackgroundColor(2);
                final LinearLayout ll_pay = findViewById(XmwR.id.ll_pay);
                final LinearLayout ll_charge = findViewById(XmwR.id.ll_charge);
                final TextView tv_pay = findViewById(XmwR.id.tv_pay);
                final TextView tv_charge = findViewById(XmwR.id.tv_charge);
                prl_xf.doPullRefreshing(true, 500);
                ll_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_pay.setVisibility(View.VISIBLE);
                        tv_charge.setVisibility(View.GONE);
                        // The pull-down refresh that follows sets page back to 1 inside
                        // loadXFList.
                        page = 0;
                        xf = 1;
                        // The adapter shows cost or total by the tab it was made for, and a tab
                        // shows only its own rows.
                        OrderData.clear();
                        // A new adapter is needed because the tab value is fixed at construction.
                        // Clearing first stops rows from the other tab from showing with the wrong
                        // field.
                        lv_xf.setAdapter(orderAdapter = new MyOrderAdapter(instance, xf, OrderData));
                        prl_xf.doPullRefreshing(true, 500);
                    }
                });
                ll_charge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_pay.setVisibility(View.GONE);
                        tv_charge.setVisibility(View.VISIBLE);
                        // xf 2 makes the refresh listener call loadXFList(1, ...), which fetches
                        // orders and fills "total" in place of "cost".
                        xf = 2;
                        OrderData.clear();
                        lv_xf.setAdapter(orderAdapter = new MyOrderAdapter(instance, xf, OrderData));
                        prl_xf.doPullRefreshing(true, 500);
                    }
                });
                break;
            case 3:
                // 处理礼包
                giftAdapter = new MyGiftAdapter(instance, GiftData);
                lv.setAdapter(giftAdapter);
                prl.doPullRefreshing(true, 500);
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    private void ShowSelectCountry() {
        // Only the dial code of the chosen country is kept, written into tv_select_country. The
        // picker dismisses itself from its own callback.
        mCountryPicker = CountryPicker.newInstance("Select Country");
        mCountryPicker.setListener(new CountryPickerListener() {
            @SuppressLint("NewApi")
            @Override
            public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {
                tv_select_country.setText(dialCode);
                mCountryPicker.dismiss();
            }
        });
        mCountryPicker.show(CommentActivity.this.getFragmentManager(), "COUNTRY_PICKER");
    }

    /**
     * Type 0 reads purchases and stores "cost", and any other type reads orders and stores
     * "total". Both go through the same paging as the other loaders and end in setXFListUI with
     * type 0.
     */
    private void loadXFList(final int type, final boolean isLoadMore) {
        String url;
        if (type == 0) {
            url = XmwTimeData.getInstance().ahost + "/purchases/latest";
        } else {
            url = XmwTimeData.getInstance().ahost + "/orders/latest";
        }
        // With canLoadMore false, a pull-up sends nothing and only stops the indicators. For
        // example, page 1 returns 10 rows and canLoadMore stays true. The next pull-up asks for
        // page 2, which returns 4 rows, so canLoadMore turns false and scroll loading switches
        // off.
        if (isLoadMore) {
            if (!canLoadMore) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onXFRefreshComplete();
                    }
                });
                return;
            }
            page++;
        } else {
            page = 1;
            canLoadMore = true;
        }
        AsyncHttpConnection mAsyncHttpConnection = AsyncHttpConnection.getInstance();
        ParamsWrapper paramsWrapper = new ParamsWrapper();
        paramsWrapper.put("account", XmwTimeData.getInstance().account);
        paramsWrapper.put("page", page);
        // The page size sent here must match the 10 the response check below uses to detect the
        // last page.
        paramsWrapper.put("items", "10");
        mAsyncHttpConnection.Bget(url, paramsWrapper, new StringResponseHandler() {

            @Override
            protected void onResponse(String response, URL url, int statusCode) {
                // Any non-200 status passes a null bean, which shows the empty label. Rows already
                // in OrderData stay in the list.
                if (statusCode != 200) {
                    setXFListUI(0, null);
                } else {
                    OrderBean bean = New.parse(response, OrderBean.class);
                    if (bean != null && bean.getData() != null
                            && bean.getData().size() > 0) {
                        // Clearing only on a pull-down, and only after rows arrive, keeps the old
                        // rows on screen until their replacement is ready. A load-more appends
                        // instead.
                        if (!isLoadMore) {
                            OrderData.clear();
                        }
                        if (bean.getData().size() < 10) {
                            canLoadMore = false;
                        }
                        // Each row becomes a map with serial, amount and status, plus cost for
                        // purchases or total for orders.
                        for (OrderBean.Data order : bean.getData()) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("serial", order.getSerial());
                            map.put("amount", order.getAmount());
                            map.put("status", order.getStatus());
                            if (type == 0) {
                                map.put("cost", order.getCost());
                            } else {
                                map.put("total", order.getTotal());
                            }
                            OrderData.add(map);
                        }
                        setXFListUI(0, bean);
                    } else {
                        // Reached when the bean is null or holds no rows. In that case setXFListUI
                        // shows the empty label.
                        setXFListUI(0, bean);
                    }
                }
            }
        });
    }

    /**
     * Runs on the UI thread and stops the pull indicators. type 0 also notifies the adapter; type
     * 1 only toggles the empty label. bean.getData() is assumed non-null once bean is non-null.
     */
    private void setXFListUI(final int type, final OrderBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onXFRefreshComplete();
                if (type == 0) {
                    if (bean == null) {
                        tv_xf_null.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The adapter is notified only when rows arrived. Otherwise only the empty
                    // label changes.
                    if (bean.getData().size() > 0) {
                        tv_xf_null.setVisibility(View.GONE);
                        orderAdapter.notifyDataSetChanged();
                    } else {
                        tv_xf_null.setVisibility(View.VISIBLE);
                    }
                } else if (type == 1) {
                    if (bean == null) {
                        tv_xf_null.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (bean.getData().size() > 0) {
                        tv_xf_null.setVisibility(View.GONE);
                    } else {
                        tv_xf_null.setVisibility(View.VISIBLE);
                    }
                }

            }

        });

    }

    /**
     * Same paging pattern as loadXFList, against the "/cards" path on ohost. It sends client_id
     * and access_token in place of the account, and its results go to setListUI type 2.
     */
    private void loadGift(final boolean isLoadMore) {
        if (isLoadMore) {
            if (!canLoadMore) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        onRefreshComplete();
                    }
                });
                return;
            }
            page++;
        } else {
            page = 1;
            canLoadMore = true;
        }
        AsyncHttpConnection mAsyncHttpConnection = AsyncHttpConnection.getInstance();
        ParamsWrapper paramsWrapper = new ParamsWrapper();
        paramsWrapper.put("client_id", XmwTimeData.getInstance().OAppId);
        paramsWrapper.put("access_token", XmwTimeData.getInstance().access_token);
        paramsWrapper.put("page", page);
        paramsWrapper.put("items", "10");
        mAsyncHttpConnection.get(XmwTimeData.getInstance().ohost + "/cards",
                paramsWrapper, new StringResponseHandler() {

                    @Override
                    protected void onResponse(String response, URL url, int statusCode) {
                        // On failure the empty label shows over whatever rows GiftData already
                        // holds.
                        if (statusCode != 200) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    onRefreshComplete();
                                    tv_null.setVisibility(View.VISIBLE);
                                }
                            });

                        } else {
                            GiftBean bean = New.parse(response, GiftBean.class);
                            if (bean != null && bean.getData() != null
                                    && bean.getData().size() > 0) {
                                if (!isLoadMore) {
                                    GiftData.clear();
                                }
                                if (bean.getData().size() < 10) {
                                    canLoadMore = false;
                                }
                                // titlepic is stored under "url", totalnum under "all", renum
                                // under "resum", cardtext under "content" and endtime under
                                // "time". The gift click handler copies these keys into the
                                // GiftDetailActivity extras.
                                for (GiftBean.Data gift : bean.getData()) {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("id", gift.getId());
                                    map.put("title", gift.getTitle());
                                    map.put("url", gift.getTitlepic());
                                    map.put("all", gift.getTotalnum());
                                    map.put("resum", gift.getRenum());
                                    map.put("howuse", gift.getHowuse());
                                    map.put("content", gift.getCardtext());
                                    map.put("time", gift.getEndtime());
                                    map.put("is_draw", gift.getIs_draw());
                                    GiftData.add(map);
                                }
                                setListUI(2, bean);
                            } else {
                                setListUI(2, bean);
                            }
                        }
                    }


                });
    }

    /**
     * Loads announcements from the "/announcements" path on ahost by client_id, with the shared
     * paging, into GGData. It ends in setListUI type 0.
     */
    private void loadGGorZX(final int type, final boolean isLoadMore) {
        if (isLoadMore) {
            if (!canLoadMore) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onRefreshComplete();
                    }
                });
                return;
            }
            page++;
        } else {
            page = 1;
            canLoadMore = true;
        }
        AsyncHttpConnection mAsyncHttpConnection = AsyncHttpConnection.getInstance();
        ParamsWrapper paramsWrapper = new ParamsWrapper();
        paramsWrapper.put("client_id", XmwTimeData.getInstance().OAppId);
        paramsWrapper.put("page", page);
        paramsWrapper.put("items", "10");
        mAsyncHttpConnection.Bget(XmwTimeData.getInstance().ahost
                + "/announcements", paramsWrapper, new StringResponseHandler() {
            @Override
            protected void onResponse(String response, URL url, int statusCode) {
                if (statusCode != 200) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            onRefreshComplete();
                            tv_null.setVisibility(View.VISIBLE);
                        }
                    });

                } else {
                    GGBean bean = New.parse(response, GGBean.class);
                    if (bean != null && bean.getData() != null
                            && bean.getData().size() > 0) {
                        if (!isLoadMore) {
                            GGData.clear();
                        }
                        if (bean.getData().size() < 10) {
                            canLoadMore = false;
                        }
                        for (GGBean.Data iGGBean : bean.getData()) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("title", iGGBean.getTitle());
                            map.put("url", iGGBean.getUrl());
                            // Keeps only the text before the first space of created_at. A value
                            // with no space is kept whole.
                            map.put("time", iGGBean.getCreated_at().split(" ")[0]);
                            GGData.add(map);
                        }
                        setListUI(0, bean);
                    } else {
                        setListUI(0, bean);
                    }
                }
            }
        });
    }

    /**
     * type 0 is announcements, 1 is news, 2 is gifts. The bean is cast to the matching class. The
     * pull indicators stop first, whatever the answer.
     */
    private void setListUI(final int type, final Object bean) {
        // Stops both pull indicators first, then shows the empty label when there are no rows.
        // Otherwise it hides the label, notifies the adapter and sets the row click handler.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRefreshComplete();
                if (type == 0) {// 公告
                    if (bean == null || ((GGBean) bean).getData().size() <= 0) {
                        tv_null.setVisibility(View.VISIBLE);
                        return;
                    }
                    tv_null.setVisibility(View.GONE);
                    gGAdapter.notifyDataSetChanged();
                    // Set again after each successful load. The position indexes GGData, the same
                    // list the adapter draws from.
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(CommentActivity.this,
                                    XmwWebActivity.class);
                            intent.putExtra("type", "web");
                            intent.putExtra("url", GGData.get(position).get("url"));
                            // Request code 100 ties in with onActivityResult, so a web page that
                            // returns 100 closes this screen too.
                            startActivityForResult(intent, 100);
                        }
                    });

                } else if (type == 1) {// 资讯
                    if (bean == null || ((ZXBean) bean).getData().size() <= 0) {
                        tv_null.setVisibility(View.VISIBLE);
                        return;
                    }
                    tv_null.setVisibility(View.GONE);
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(CommentActivity.this,
                                    XmwWebActivity.class);
                            intent.putExtra("type", "web");
                            intent.putExtra("url", ZXData.get(position).get("url"));
                            startActivityForResult(intent, 100);
                        }
                    });

                } else if (type == 2) {// 礼包
                    // A gift load with no rows shows the empty label, while earlier rows stay in
                    // GiftData and on screen.
                    if (bean == null || ((GiftBean) bean).getData().size() <= 0) {
                        tv_null.setVisibility(View.VISIBLE);
                        return;
                    }
                    tv_null.setVisibility(View.GONE);
                    giftAdapter.notifyDataSetChanged();
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(CommentActivity.this,
                                    GiftDetailActivity.class);
                            // Each extra is read from the row's map by the key loadGift stored it
                            // under.
                            intent.putExtra("id", GiftData.get(position).get("id"));
                            intent.putExtra("title", GiftData.get(position).get("title"));
                            intent.putExtra("all", GiftData.get(position).get("all"));
                            intent.putExtra("resum", GiftData.get(position).get("resum"));
                            intent.putExtra("content", GiftData.get(position).get("content"));
                            intent.putExtra("time", GiftData.get(position).get("time"));
                            intent.putExtra("howuse", GiftData.get(position).get("howuse"));
                            intent.putExtra("is_draw", GiftData.get(position).get("is_draw"));
                            intent.putExtra("url", GiftData.get(position).get("url"));
                            // The position is the GiftData index that onGiftGet expects to mark
                            // the row as drawn.
                            intent.putExtra("position", position);
                            startActivity(intent);

                        }
                    });

                }
            }
        });
    }

    /**
     * Scroll loading follows canLoadMore, so after a short page the list stops loading at the
     * bottom until a pull-down resets it. Both completion calls run, so either direction's
     * indicator stops.
     */
    public void onRefreshComplete() {
        prl.setScrollLoadEnabled(canLoadMore);
        prl.onPullDownRefreshComplete();
        prl.onPullUpRefreshComplete();
    }

    /**
     * The order-history version of onRefreshComplete, working on prl_xf with the same shared
     * canLoadMore flag.
     */
    public void onXFRefreshComplete() {
        prl_xf.setScrollLoadEnabled(canLoadMore);
        prl_xf.onPullDownRefreshComplete();
        prl_xf.onPullUpRefreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request 100 and result 100 closes this screen, passing 100 up to its
        // own caller.
        if (resultCode == 100 && requestCode == 100) {// 关闭此界面
            setResult(resultCode);
            finish();
        }
    }

    /**
     * Marks the gift at position as drawn by setting "is_draw" to "1" in its map. position must be
     * a valid index into GiftData. The adapter is notified on the UI thread, so callers on other
     * threads can use this method.
     */
    public void onGiftGet(final int position, String GiftId) {
        GiftData.get(position).put("is_draw", "1");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                giftAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onPause() {
        // Reports pause and resume to the Adjust SDK so it can track sessions for this screen.
        super.onPause();
        Adjust.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume();
    }
}
