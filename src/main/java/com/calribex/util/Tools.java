/*
 * Static helpers used across the app: a reused toast, MD5 hex digests and order signing, click
 * throttling, APK install intents, dp conversion, URL and email checks, clipboard copy, locale
 * mapping, MAC lookup, timestamps, storage paths and decimal multiplication. The shared state is
 * the static toast with its last message, the last accepted click time, and the image loader in
 * XmwTimeData that setUrlImg creates lazily. signorder relies on EncodeMD5Hex and on account and
 * app id values already set in XmwTimeData.
 */
package com.calribex.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.Toast;

import com.calribex.app.lib.XmwR;
import com.calribex.data.XmwTimeData;
import com.calribex.model.KeyAndValue;
import com.calribex.model.PayInfo;
import com.calribex.network.AsynImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("resource")
public class Tools {
    private static final String TAG = "Tools";
    /**
     * Time in milliseconds of the last click that isFastClick let through; it starts at 0, so the
     * first call always passes.
     */
    private static long lastClickTime;

    /**
     * One Toast instance is reused, so a new tip replaces the text of the toast instead of
     * creating another one.
     */
    public static Toast toast;
    public static  String msg = "";

    public static Toast toast(Context ctx, String tip) {
        if(toast == null) {
            // Built from the application context, so the static field does not keep the caller's
            // Activity alive.
            toast = Toast.makeText(ctx.getApplicationContext(), tip, Toast.LENGTH_SHORT);
        } else {
            toast.setText(tip);
        }

        // msg keeps the most recent tip passed to toast.
        msg = tip;
        toast.show();
        return toast;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes, padding each byte below 0x10
     * with a leading zero, e.g. byte 0x0A becomes "0a".
     */
    public static String getMD5Str(String str) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            // A missing MD5 algorithm terminates the whole process rather than returning.
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = messageDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }

    /**
     * Gives the same digest text as getMD5Str but builds it from each byte's high and low nibble,
     * which always yields two digits; any exception goes to the caller.
     */
    public static String EncodeMD5Hex(String inStr) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(inStr.getBytes("UTF-8"));
        byte[] digest = md5.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // E.g. byte 0xAB: (0xAB & 0xf0) >> 4 is 10, giving 'a', and 0xAB & 0xf is 11, giving
            // 'b'.
            hexString.append(Character.forDigit((digest[i] & 0xf0) >> 4, 16));
            hexString.append(Character.forDigit(digest[i] & 0xf, 16));
        }
        return hexString.toString();
    }

    /**
     * Returns the content of the agent.bin asset decoded as UTF-8, or an empty string if opening
     * or reading throws IOException.
     */
    public static String ReadAssets(Context context, int uin) {
        String code = "";
        try {
            InputStream is = context.getAssets().open("agent.bin");
            // Sizes the buffer from available() and fills it with a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            code = new String(buffer, "UTF-8");
        } catch (IOException e) {
            return code;

        }

        return code;

    }

    /**
     * Returns true when less than mTime ms have passed since the last accepted call. Only accepted
     * calls move lastClickTime, so with mTime 500, taps at t, t+300 and t+600 give true, then
     * false. synchronized guards the shared timestamp.
     */
    public synchronized static boolean isFastClick(long mTime) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < mTime) {
            Log.i(TAG, "isFastClick---->" + (time - lastClickTime));
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static String getApkName(String apkurl) {
        if(!apkurl.equals("")){
            String[] userurl = apkurl.split("/");
            return userurl[userurl.length-1] ;
        } else {
            return "xmwupdata.apk";
        }

    }

    public static void installApk(Context context, String savePath, String
            apkname) {
        File apkfile = new File(savePath, apkname);
        System.out.println("sSavepath:" + savePath + "  apkname:" + apkname + " " +
                "sdkname:" + apkfile.toString());
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required to start an activity from a non-Activity context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(
                Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        context.startActivity(i);
    }

    public static boolean matchesUrl(CharSequence URl) {
        try {
            // Uses the platform WEB_URL pattern on the whole string; any exception, such as one
            // from a null argument, counts as no match.
            return Patterns.WEB_URL.matcher(URl).matches();
        } catch (Exception e) {
            return false;

        }
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels rounded to nearest: 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Width in pixels from the current display metrics, which follow the current orientation.
     */
    public static int getWidthPx(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPx(Context ctx) {
        return ctx.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setUrlImg(String url, ImageView img) {
        try {
            // The loader is created once and kept in XmwTimeData for all later calls; new
            // Handler() binds to the looper of the thread making that first call.
            if (XmwTimeData.getInstance().imageLoader == null) {
                XmwTimeData.getInstance().imageLoader = new AsynImageLoader(
                        new Handler());
            }
            // The URL is stored as the view's tag before the load is started for this ImageView.
            img.setTag(url);
            XmwTimeData.getInstance().imageLoader.loadBitmap(img);
        } catch (Exception e) {
            // Any failure is only printed, and the ImageView is left as it was.
            System.out.println("显示icon图异常!");
        }
    }

    public static boolean isEmailNo(String mail) {
        String strPatten = "^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+$";
        Pattern patter = Pattern.compile(strPatten);
        Matcher m = patter.matcher(mail);
        return m.matches();
    }

    /**
     * 截取回调URL中的oauth_token值
     */
    public static String getURIoauth_token(String url) {
        // Both markers only need to appear somewhere in the string; otherwise an empty string is
        // returned.
        if (url.contains("oauth_token") && url.contains("oauth_verifier")) {
            Uri uri = Uri.parse(url);
            // Returns the decoded query value, or null if oauth_token appears only outside the
            // query string.
            return uri.getQueryParameter("oauth_token");
        }
        return "";
    }

    public static String getURloauth_token(String url) {

        // For strings containing twlogin or fblogin, returns the text between the first and second
        // colons, e.g. "fblogin:abc:x" gives "abc"; a string with no colon throws
        // ArrayIndexOutOfBoundsException.
        if (url.contains("twlogin") || url.contains("fblogin")) {

            return url.split(":")[1].toString();
        }

        return "";
    }

    @SuppressLint("NewApi")
    public static void copyToClipboard(CharSequence title, Context ctx) {
        // API 11 and above use ClipData with android.content.ClipboardManager, and older versions
        // use the text ClipboardManager; either path shows a success or failure toast.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                android.content.ClipboardManager clipboard = (android.content
                        .ClipboardManager) ctx.getSystemService(Context
                        .CLIPBOARD_SERVICE);

                // "key" is only the clip's label, not the text that is copied.
                ClipData clip = ClipData.newPlainText("key", title);

                clipboard.setPrimaryClip(clip);

                Toast.makeText(
                        ctx,
                        ctx.getResources().getString(
                                XmwR.string.xmw_copy_success),
                        Toast.LENGTH_SHORT).show();


            } catch (Exception e) {
                Toast.makeText(
                        ctx,
                        ctx.getResources().getString(XmwR.string.xmw_copy_fail),
                        Toast.LENGTH_SHORT).show();


            }


        } else {

            try {
                //低于 3.0版本的方法
                android.text.ClipboardManager clip = (android.text
                        .ClipboardManager) ctx.getSystemService(Context
                        .CLIPBOARD_SERVICE);
                clip.setText(title);

                Toast.makeText(
                        ctx,
                        ctx.getResources().getString(
                                XmwR.string.xmw_copy_success),
                        Toast.LENGTH_SHORT).show();


            } catch (Exception e) {
                Toast.makeText(
                        ctx,
                        ctx.getResources().getString(XmwR.string.xmw_copy_fail),
                        Toast.LENGTH_SHORT).show();


            }


        }

    }






    /**

     * 多语言语种字段读取

     */

    public static String getLanguage(){

        String language = Locale.getDefault().getLanguage();

        String country = Locale.getDefault().getCountry();

        // Any locale whose country is TW or HK maps to zh_tw, other Chinese maps to zh, and
        // everything else maps to en; e.g. zh-CN gives zh and en-HK gives zh_tw.
        return language.equals("zh")?(country.equals("TW")||
                country.equals("HK"))?"zh_tw":"zh":(country.equals("TW")||
                country.equals("HK"))?"zh_tw":"en";



    }

    /**
     * 判断手机是否安装了指定包名的应用
     */
    public static boolean hasApplication(Context context, String pkgname) {
        PackageManager pkgManager = context.getPackageManager();
        List<PackageInfo> packageInfos = pkgManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            // Package names are compared ignoring case, and the method returns on the first match.
            if (packageInfos.get(i).packageName.equalsIgnoreCase(pkgname)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Runs a shell cat on the wlan0 sysfs address and keeps the first line, trimmed; no output,
     * blank output or an IOException gives "cantget".
     */
    public static String getMac(){

        String macSerial = null;

        String str = "";

        Process pp;

        Long current = System.currentTimeMillis();

        try {

            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");

            InputStreamReader ir = new InputStreamReader(pp.getInputStream());

            LineNumberReader input = new LineNumberReader(ir);

            // Also ends when readLine returns null at end of stream, so at most one line is taken.
            for (; null != str; ) {

                str = input.readLine();

                if (str != null) {

                    macSerial = str.trim();// 去空格

                    break;

                }

            }

            input.close();
            pp.destroy();

        } catch (IOException ex) {

            ex.printStackTrace();

        }

        if(macSerial == null){

            macSerial = "cantget";

        }else if(macSerial.equalsIgnoreCase("")){

            macSerial = "cantget";
        }

        return macSerial.toString();

    }

    /**
     * Joins the toString forms of six KeyAndValue pairs with &, in the fixed order account,
     * amount, client_id, payment, purchase_serial, timestamp, then hashes the result with
     * EncodeMD5Hex. Any exception, e.g. from a null info, leaves the result as an empty string.
     */
    public static String signorder(PayInfo info,Boolean isinapp,String time){

        String signstr = "";

        try{

            KeyAndValue accountKeyval = new KeyAndValue("account",XmwTimeData.getInstance().account);
            KeyAndValue amountKeyval = new KeyAndValue("amount",info.getAmount()+"");
            KeyAndValue client_idKeyval = new KeyAndValue("client_id",XmwTimeData.getInstance().OAppId);
            KeyAndValue paymentKeyval = new KeyAndValue("payment",info.payment);
            KeyAndValue purchase_serialKeyval = new KeyAndValue("purchase_serial",info.getPurchase_serial());
            KeyAndValue timestampKeyval = new KeyAndValue("timestamp",time);

            String signstr_temp = "";

            signstr_temp = accountKeyval.toString() + "&" + amountKeyval.toString() + "&" +
                    client_idKeyval.toString() + "&" + paymentKeyval.toString() + "&" + purchase_serialKeyval.toString() + "&" + timestampKeyval.toString();

            Log.e("=======",signstr_temp);

             signstr = EncodeMD5Hex(signstr_temp);
        }catch (Exception e){

            e.printStackTrace();
            Log.e("签名订单",e.toString());
        }

        return signstr;
    }



    public String getPaySign(){


        return null;
    }



    public static String GetTimeNow(){
        // Local time with milliseconds and a numeric zone offset such as +0800.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date date = new Date(System. currentTimeMillis());
        String str = sdf.format(date);
        System. out.println("当前时区时间---"+str);
        return str;
    }

    public static String GetTimeNew(){
        // Fourteen digits from year to second in local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System. currentTimeMillis());
        String str = sdf.format(date);
        System. out.println("当前时区时间---"+str);
        return str;
    }


    //SDCard是否存在
    public static boolean externalStorageExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()) ? true : false;
    }

    //SDCard路径
    public static String getExternalStoragePath() {
        // Returns null when no storage is mounted, so callers must check before building paths on
        // it.
        if (externalStorageExist()) {
            return Environment.getExternalStorageDirectory().toString();
        } else {
            return null;
        }
    }

    //获取图片本地存储路径
    public static  String getPictureDirectory(){
        // Creates the nested Picture directories when needed and returns their path without a
        // trailing slash, or null when storage is not mounted.
        if(externalStorageExist()){
            File file = new File(getExternalStoragePath()+"/WonderFun/WonderFunPay/Picture");
            if(!file.exists()){
                file.mkdirs();
            }
            return getExternalStoragePath()+"/WonderFun/WonderFunPay/Picture";
        }else {
            return null;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String getTimeFormat(){

        // Ten digits from month to second with no year, so the same value comes back each year.
        SimpleDateFormat df = new SimpleDateFormat("MMddHHmmss");

        Date date = new Date();

        return df.format(date);

    }

    //向上取整
    public static String getMyCardAmount(String cardamount){
        // Rounds a decimal string up to a whole number, e.g. "12.01" gives "13" and "12" stays
        // "12"; empty input returns empty, and non-numeric text throws NumberFormatException.
        if(!cardamount.isEmpty()){
            double cardAmount = Double.parseDouble(cardamount);
            int ceilamount = (int) Math.ceil(cardAmount);
            return String.valueOf(ceilamount);
        }
        return "";
    }

    /**

     * 提供（相对）精确的乘法运算。

     * @param v1

     *            被乘数

     * @param v2

     *            乘数

     * @return 两个参数的积

     */

    public static double multiply(double v1, double v2) {

        // Going through Double.toString keeps the short decimal form, so 0.1 times 3 gives exactly
        // 0.3 instead of 0.30000000000000004; only the final product is rounded back to a double.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));

        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        return b1.multiply(b2).doubleValue();

    }

    /**

     * 提供（相对）精确的乘法运算。以字符串形式返回结果

     * @param v1

     *            被乘数

     * @param v2

     *            乘数

     * @return 两个参数的乘积

     */

    public static String ToMultiply(double v1, double v2) {

        // Same product as multiply, returned through String.valueOf, so results of 10^7 or more
        // print in exponent form such as "1.0E7".
        BigDecimal b1 = new BigDecimal(Double.toString(v1));

        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        return String.valueOf(b1.multiply(b2).doubleValue());

    }
}
