// Stand-in for androidx.databinding's adapters (not served on Maven Central): what the bindings set on a TextView,
// under the real names and the minified ones (a getTextString, b setMaxLength, c setText, d setTextWatcher).
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.library.R;

import java.util.ArrayList;
import java.util.List;

public class TextViewBindingAdapter {
    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }

    /** Sets the text only when it differs, so that a two-way binding does not loop or move the cursor. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(old)) {
                return;
            }
        } else if (text != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /** Replaces any length filter of the view with one of maxLength (none for a negative value). */
    public static void setMaxLength(TextView view, int maxLength) {
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : view.getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        if (maxLength >= 0) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }
        view.setFilters(filters.toArray(new InputFilter[0]));
    }

    /** Puts one watcher on the view (replacing the one set before) that hands each change on. */
    public static void setTextWatcher(TextView view, final BeforeTextChanged before, final OnTextChanged on,
                                      final AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        TextWatcher watcher = null;
        if (before != null || on != null || after != null || textAttrChanged != null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                    if (before != null) {
                        before.beforeTextChanged(s, start, count, afterCount);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                    if (on != null) {
                        on.onTextChanged(s, start, beforeCount, count);
                    }
                    if (textAttrChanged != null) {
                        textAttrChanged.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (after != null) {
                        after.afterTextChanged(s);
                    }
                }
            };
        }
        Object old = view.getTag(R.id.textWatcher);
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
        view.setTag(R.id.textWatcher, watcher);
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    /** getTextString */
    public static String a(TextView view) {
        return getTextString(view);
    }

    /** setMaxLength */
    public static void b(TextView view, int maxLength) {
        setMaxLength(view, maxLength);
    }

    /** setText */
    public static void c(TextView view, CharSequence text) {
        setText(view, text);
    }

    /** setTextWatcher with only the inverse binding listener */
    public static void d(TextView view, InverseBindingListener textAttrChanged) {
        setTextWatcher(view, null, null, null, textAttrChanged);
    }
}
