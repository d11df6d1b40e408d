// Stand-in for the Dialogs library's modal dialogs: each Show waits, pumping the main looper, until the user
// closes the dialog, and returns the button pressed as a DialogResponse (Back is CANCEL).
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import java.lang.reflect.Method;
import java.util.Arrays;

public class InputDialog {
    private EditText input;

    public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
            Bitmap icon) {
        input = new EditText(ba.context);
        return show(ba, message, title, input, positive, cancel, negative, icon);
    }

    public String getInput() {
        return input.getText().toString();
    }

    // A button whose text is "" is not shown.
    static int show(BA ba, String message, String title, View view, String positive, String cancel,
            String negative, Bitmap icon) {
        final int[] result = {DialogResponse.CANCEL};
        final boolean[] closed = {false};
        DialogInterface.OnClickListener click = (dialog, which) -> result[0] = which;
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title)
                .setMessage(message.isEmpty() ? null : message)
                .setView(view).setOnDismissListener(dialog -> closed[0] = true);
        if (!positive.isEmpty())
            builder.setPositiveButton(positive, click);
        if (!cancel.isEmpty())
            builder.setNeutralButton(cancel, click);
        if (!negative.isEmpty())
            builder.setNegativeButton(negative, click);
        if (icon != null)
            builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        Msgbox.visible = builder.show();
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (!closed[0]) {
                Message m = (Message) next.invoke(Looper.myQueue());
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        Msgbox.visible = null;
        return result[0];
    }

    public static class DateDialog {
        private int year, month, dayOfMonth;
        private DatePicker picker;

        public void setYear(int year) {
            this.year = year;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setDayOfMonth(int dayOfMonth) {
            this.dayOfMonth = dayOfMonth;
        }

        public int getYear() {
            return picker.getYear();
        }

        public int getMonth() {
            return picker.getMonth() + 1;
        }

        public int getDayOfMonth() {
            return picker.getDayOfMonth();
        }

        public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
                Bitmap icon) {
            picker = new DatePicker(ba.context);
            picker.updateDate(year, month - 1, dayOfMonth);
            return show(ba, message, title, picker, positive, cancel, negative, icon);
        }
    }

    public static class TimeDialog {
        private int hour, minute;
        private boolean is24Hours;

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public void setIs24Hours(boolean is24Hours) {
            this.is24Hours = is24Hours;
        }

        public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
                Bitmap icon) {
            TimePicker picker = new TimePicker(ba.context);
            picker.setIs24HourView(is24Hours);
            picker.setHour(hour);
            picker.setMinute(minute);
            return show(ba, message, title, picker, positive, cancel, negative, icon);
        }
    }

    // One picker a digit, a '.' before the decimals, and a +/- picker in front when the sign shows.
    public static class NumberDialog {
        private int digits, number, decimal;
        private boolean showSign;
        private NumberPicker[] pickers;
        private NumberPicker sign;

        public void setDigits(int digits) {
            this.digits = digits;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setDecimal(int decimal) {
            this.decimal = decimal;
        }

        public void setShowSign(boolean showSign) {
            this.showSign = showSign;
        }

        public int getNumber() {
            int value = 0;
            for (NumberPicker digit : pickers)
                value = value * 10 + digit.getValue();
            return sign != null && sign.getValue() == 1 ? -value : value;
        }

        public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            LinearLayout row = new LinearLayout(ba.context);
            sign = null;
            if (showSign) {
                sign = picker(row, 1, number < 0 ? 1 : 0);
                sign.setDisplayedValues(new String[] {"+", "-"});
            }
            pickers = new NumberPicker[digits];
            for (int i = 0, rest = Math.abs(number); i < digits; i++) {
                if (i == digits - decimal) {
                    TextView point = new TextView(ba.context);
                    point.setText(".");
                    row.addView(point);
                }
                pickers[i] = picker(row, 9, rest / (int) Math.pow(10, digits - 1 - i) % 10);
            }
            return show(ba, "", title, row, positive, cancel, negative, icon);
        }

        private static NumberPicker picker(LinearLayout row, int max, int value) {
            NumberPicker picker = new NumberPicker(row.getContext());
            picker.setMinValue(0);
            picker.setMaxValue(max);
            picker.setValue(value);
            row.addView(picker);
            return picker;
        }
    }

    // Red, green and blue, each on a bar from 0 to 255.
    public static class ColorDialog {
        private int rgb;
        private SeekBar[] bars;

        public void setRGB(int rgb) {
            this.rgb = rgb;
        }

        public int getRGB() {
            return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
        }

        public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            LinearLayout column = new LinearLayout(ba.context);
            column.setOrientation(LinearLayout.VERTICAL);
            int[] parts = {Color.red(rgb), Color.green(rgb), Color.blue(rgb)};
            bars = new SeekBar[3];
            for (int i = 0; i < 3; i++) {
                bars[i] = new SeekBar(ba.context);
                bars[i].setMax(255);
                bars[i].setProgress(parts[i]);
                column.addView(bars[i]);
            }
            return show(ba, "", title, column, positive, cancel, negative, icon);
        }
    }

    public static class FileDialog {
        private boolean fastScroll;
        private String filePath;

        public void setFastScroll(boolean fastScroll) {
            this.fastScroll = fastScroll;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        /**
         * Only lists the sorted names in filePath, with no click handling, so tapping an entry
         * neither picks a file nor opens a folder, unlike the Dialogs library's file dialog.
         */
        public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            String[] names = new java.io.File(filePath).list();
            if (names == null)
                names = new String[0];
            Arrays.sort(names);
            ListView list = new ListView(ba.context);
            list.setFastScrollEnabled(fastScroll);
            list.setAdapter(new ArrayAdapter<String>(ba.context, android.R.layout.simple_list_item_1, names));
            return show(ba, filePath, title, list, positive, cancel, negative, icon);
        }
    }
}
