/*
 * Builds the context a view should inflate with, layering a style overlay and then the view's own
 * theme. createThemedContext reads the overlay id through the given default style attribute and
 * resource. It wraps the incoming context only when that id is nonzero and differs from the theme
 * the context already wraps. It then applies any theme named in the view's attributes on the new
 * wrapper. Both private readers recycle their TypedArray before returning.
 */
package appcompat.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.selnelor.geoposicion.R;

public abstract class ThemeOverlayHelper {
    private static final int[] STYLE_ATTRS;
    private static final int[] THEME_ATTRS = new int[]{android.R.attr.theme, R.attr.themeOverlay};

    // Reads android:theme, falling back to the theme overlay attribute
    private static int getThemeResourceId(Context context, AttributeSet attrSet) {
        TypedArray attrs = context.obtainStyledAttributes(attrSet, THEME_ATTRS);
        int theme = attrs.getResourceId(0, 0);
        int themeOverlay = attrs.getResourceId(1, 0);
        attrs.recycle();
        // Returns 0 when neither attribute is set, which createThemedContext treats as nothing to
        // apply.
        return theme != 0 ? theme : themeOverlay;
    }

    private static int getStyleResourceId(Context context, AttributeSet attrSet, int defStyleAttr, int defStyleRes) {
        TypedArray ss = context.obtainStyledAttributes(attrSet, STYLE_ATTRS, defStyleAttr, defStyleRes);
        int styleOverlayId = ss.getResourceId(0, 0);
        ss.recycle();
        return styleOverlayId;
    }

    public static Context createThemedContext(Context context, AttributeSet attrSet, int defStyleAttr, int defStyleRes) {
        int styleOverlayId = getStyleResourceId(context, attrSet, defStyleAttr, defStyleRes);
        // A wrapper already built on this same overlay is returned as is, so the overlay is not
        // wrapped twice.
        boolean themeWrapper = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == styleOverlayId;
        if ((styleOverlayId != 0) && (!themeWrapper)) {
            Context themedContext = new ContextThemeWrapper(context, styleOverlayId);
            // The theme is read from the outer context and applied with force true, so its values
            // override those of the overlay.
            int themeId = getThemeResourceId(context, attrSet);
            if (themeId != 0)
                themedContext.getTheme().applyStyle(themeId, true);
            return themedContext;
        }
        return context;
    }

    static {
        STYLE_ATTRS = new int[]{R.attr.styleOverlay};
    }
}
