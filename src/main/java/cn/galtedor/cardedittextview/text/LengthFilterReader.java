/*
 * Reads the maximum length an EditText enforces by scanning its input filters for the platform
 * length filter and reading that filter's private limit field through reflection. The result stays
 * 0 when no such limit could be read.
 */
package cn.galtedor.cardedittextview.text;

import android.text.InputFilter;
import android.widget.EditText;

import java.lang.reflect.Field;

public class LengthFilterReader {

    public static int getMaxLength(EditText editText) {
        int result = 0;
        try {
            InputFilter[] filters = editText.getFilters();
            for (InputFilter filter : filters) {
                Class<?> c = filter.getClass();
                // The filter is matched by class name. If several length filters are present, the
                // last one read wins.
                if (c.getName().equals("android.text.InputFilter$LengthFilter")) {
                    Field[] f = c.getDeclaredFields();
                    for (Field field : f) {
                        if (field.getName().equals("mMax")) {
                            field.setAccessible(true);
                            result = (Integer) field.get(filter);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
