/*
 * Builds a registration card view from a layout and fills in the user name and password. It
 * renders the view off screen into a 300dp square bitmap and inserts that bitmap into the device
 * image gallery through MediaStore. createRegistView drives this flow and calls createViewBitmap
 * for the rendering step. save2SDCard writes a bitmap as a full-quality PNG file into a given
 * directory when external storage is mounted.
 */
package com.calribex.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShotUtil {

    public Activity act;

    public ScreenShotUtil(Activity act) {
        this.act = act;
    }

    /**
     * Needs the Activity held in act to be usable, since both the layout inflater and the content
     * resolver come from it.
     */
    @SuppressLint("InflateParams")
    public void createRegistView(String user, String pwd) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(act);
        // Inflated with no parent, so the root element's layout params are not applied;
        // createViewBitmap gives the view its fixed size instead.
        View view = mLayoutInflater.inflate(XmwR.layout.xmw_c_screenshot, null);
        TextView userTV = view.findViewById(XmwR.id.xmw_ss_user);
        userTV.setText(user);
        TextView pwdTV = view.findViewById(XmwR.id.xmw_ss_pwd);
        pwdTV.setText(pwd);
        ImageView icon = view.findViewById(XmwR.id.xmw_ss_iv_icon);
        Bitmap bitmap = createViewBitmap(view);
        if (bitmap != null) {
            System.out.println("开始保存截图");
            // insertImage returns the content URI string of the new gallery entry, or null if the
            // insert fails; the value is only printed.
            String url = MediaStore.Images.Media.insertImage(act.getContentResolver(), bitmap,
                    "xmw_regist_" + System.currentTimeMillis() + ".jpg", "");
            System.out.println(url);
        }
    }

    private Bitmap createViewBitmap(View view) {
        // Lays out the view at a fixed size and draws it into a bitmap
        int w = Tools.dip2px(act, 300);
        int h = Tools.dip2px(act, 300);
        view.layout(0, 0, w, h);
        int cw = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        int ch = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        // EXACTLY specs force the view to w by h pixels whatever its own layout sizes say, e.g.
        // 300dp at density 2.0 gives 600 by 600.
        view.measure(cw, ch);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        final int width = view.getMeasuredWidth();
        final int height = view.getMeasuredHeight();
        // A zero measured size returns null, and createRegistView then skips the gallery insert.
        if (width > 0 && height > 0) {
            Bitmap bit = Bitmap.createBitmap(Tools.dip2px(act, 300), Tools.dip2px(act, 300), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bit));
            return bit;
        }
        return null;
    }

    /**
     * 保存到sdcard
     */
    private void save2SDCard(Bitmap bitmap, String path, String picName) {
        // Does nothing at all when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream fos = null;
            // 创建目录
            File dir = new File(path);
            if (!dir.exists()) {
                // mkdir creates only the last directory level, so the parent of path must already
                // exist.
                dir.mkdir();
            }
            // path and picName are joined directly, so path must end with a separator, e.g.
            // "/sdcard/pics/" plus "a.png".
            File file = new File(path + picName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    System.out.println("创建文件失败");
                }
            }
            try {
                // Opening the stream truncates any existing file; if createNewFile failed above,
                // that was only logged, and this open then throws into the catch below.
                fos = new FileOutputStream(file);
                if (fos != null) {
                    // 压缩图片
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    // 清空缓存
                    fos.flush();
                    // 关闭流
                    fos.close();
                }
                System.out.println("保存图片成功");
            } catch (Exception e) {
                System.out.println("保存图片失败");
                e.printStackTrace();
            }
        }
    }

}
