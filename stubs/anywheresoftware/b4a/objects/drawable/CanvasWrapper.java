// Stand-in for B4A's CanvasWrapper: only its BitmapWrapper is used.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;

public class CanvasWrapper {
    public static class BitmapWrapper {
        private Bitmap object;

        public Bitmap getObject() {
            return object;
        }

        // Decodes the file; an empty name leaves the bitmap empty (no icon).
        public void Initialize(String dir, String fileName) throws Exception {
            object = null;
            // B4A has no such case: Initialize with an empty file name fails when it opens the
            // file.
            if (fileName.isEmpty())
                return;
            try (InputStream in = File.OpenInput(dir, fileName)) {
                object = BitmapFactory.decodeStream(in);
            }
        }
    }
}
