// Stand-in for the CustomToast library: a toast with a text, an optional bitmap, at a given place.
package com.rootsoft.customtoast;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

public class CustomToast {
    private Context context;

    public void Initialize(BA ba) {
        context = ba.context;
    }

    // duration is in milliseconds; a bitmap of null shows the text alone.
    @SuppressWarnings("deprecation")
    public void ShowBitmap(String text, int duration, int gravity, int x, int y, Bitmap bitmap) {
        Toast toast = Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (bitmap != null) {
            LinearLayout row = new LinearLayout(context);
            ImageView image = new ImageView(context);
            image.setImageBitmap(bitmap);
            row.addView(image);
            TextView label = new TextView(context);
            label.setText(text);
            row.addView(label);
            toast.setView(row);
        }
        toast.setGravity(gravity, x, y);
        toast.show();
    }
}
