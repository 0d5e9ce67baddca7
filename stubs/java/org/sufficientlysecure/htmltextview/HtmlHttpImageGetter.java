// Stand-in for HtmlTextView (not served by a Maven registry here).
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;
import java.io.InputStream;
import java.net.URL;

/** Loads each image over HTTP on a background thread, then redraws the text with it. */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView view;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView view, String baseUrl, boolean matchParentWidth) {
        this.view = view;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable holder = new UrlDrawable();
        new Thread(() -> {
            try (InputStream in = (baseUrl == null ? new URL(source) : new URL(new URL(baseUrl), source)).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) return;
                view.post(() -> {
                    Drawable d = new BitmapDrawable(view.getResources(), bitmap);
                    int w = bitmap.getWidth(), h = bitmap.getHeight(), max = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                    if (matchParentWidth && max > 0) { h = h * max / w; w = max; }
                    d.setBounds(0, 0, w, h);
                    holder.inner = d;
                    holder.setBounds(0, 0, w, h);
                    view.setText(view.getText());
                });
            } catch (Exception ignored) {
                // the image stays empty, as when it cannot be fetched
            }
        }).start();
        return holder;
    }

    private static class UrlDrawable extends Drawable {
        Drawable inner;

        @Override public void draw(Canvas canvas) { if (inner != null) inner.draw(canvas); }
        @Override public void setAlpha(int alpha) { }
        @Override public void setColorFilter(ColorFilter filter) { }
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
