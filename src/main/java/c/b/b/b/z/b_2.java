package c.b.b.b.z;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import b.b.k.g;
import b.b.o.c_2;
import b.h.l.n;
import b.r.t;

import c.b.b.b.d_2;
import c.b.b.b.i0.j;
import c.b.b.b.k;
import c.b.b.b.l;

/**
 * Builder that themes its context before the parent builder sees it, and gives the built dialog an
 * inset shape background.
 */
public class b_2 extends g.a_2 {
    public final Rect d;

    public static final int e;
    public static final int f;

    public static final int g;

    public Drawable c_4;

    static {
        e = c.b.b.b.b_2.alertDialogStyle;
        g = c.b.b.b.b_2.materialAlertDialogTheme;
        f = k.MaterialAlertDialog_MaterialComponents;
    }

    /**
     * Both super arguments come from static helpers, because nothing on the instance can be used
     * before the super call.
     */
    public b_2(Context context) {
        super(createThemedContext(context), resolveOverlayStyle(context));
        Context context1 = a.a;
        Resources.Theme theme = context1.getTheme();
        int defaultStyleAttr = b_2.e;
        int defaultStyleOverlay = b_2.f;
        // Each of the four insets falls back to its dimension resource when the styled attributes
        // don't set it.
        TypedArray td = c.b.b.b.d0.l.d(context1, null, l.MaterialAlertDialog, defaultStyleAttr, defaultStyleOverlay);
        Resources res = context1.getResources();

        int backgroundInsetStart = td.getDimensionPixelSize(
                l.MaterialAlertDialog_backgroundInsetStart,
                res.getDimensionPixelSize(d_2.mtrl_alert_dialog_background_inset_start));
        int backgroundInsetTop = td.getDimensionPixelSize(
                l.MaterialAlertDialog_backgroundInsetTop,
                res.getDimensionPixelSize(d_2.mtrl_alert_dialog_background_inset_top));
        int backgroundInsetEnd = td.getDimensionPixelSize(
                l.MaterialAlertDialog_backgroundInsetEnd,
                res.getDimensionPixelSize(d_2.mtrl_alert_dialog_background_inset_end));
        int backgroundInsetBottom = td.getDimensionPixelSize(
                l.MaterialAlertDialog_backgroundInsetBottom,
                res.getDimensionPixelSize(d_2.mtrl_alert_dialog_background_inset_bottom));

        // Recycled only after all four insets are read, since a TypedArray can't be read once
        // recycled.
        td.recycle();
        // A layout direction of 1 means right-to-left.
        int i1 = res.getConfiguration().getLayoutDirection();

        // Start and end insets trade places in right-to-left layouts
        if (i1 == 1) {
            int temp = backgroundInsetStart;
            backgroundInsetStart = backgroundInsetEnd;
            backgroundInsetEnd = temp;
        }
        // Rect takes left, top, right, bottom. After the swap the start inset lands on the
        // physical side the layout direction calls for.
        Rect rect = new Rect(backgroundInsetStart, backgroundInsetTop, backgroundInsetEnd,
                backgroundInsetBottom);
        this.d = rect;

        int surfaceColor = t.j0(context1, c.b.b.b.b_2.colorSurface, b_2.class.getCanonicalName());
        c.b.b.b.i0.g drawable = new c.b.b.b.i0.g(context1, null, defaultStyleAttr, defaultStyleOverlay);
        drawable.b_4.b = new c.b.b.b.a0.a_2(context1);
        drawable.z();
        drawable.r(ColorStateList.valueOf(surfaceColor));

        // android.R.attr.dialogCornerRadius exists only from API 28, so older versions keep the
        // corners as built.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue value = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, value, true);
            Resources res1 = a.a.getResources();
            float dimen = value.getDimension(res1.getDisplayMetrics());

            // 5 is TypedValue.TYPE_DIMENSION. An unresolved or non-dimension value, or a negative
            // radius, leaves the corners unchanged.
            boolean is_dim_type = value.type == 5;
            if (is_dim_type && dimen >= 0.0F) {

                j result = drawable.b_4.a.f(dimen);
                drawable.b_4.a = result;
                drawable.invalidateSelf();
            }
        }
        // Kept without insets so a() can set elevation on it before wrapping it.
        this.c_4 = drawable;
    }

    private static Context createThemedContext(Context context) {
        TypedValue typedValue = t.h0(context, g);
        int themeOverlayId;

        // When the attribute is unresolved or zero, the material context is returned without an
        // extra theme wrapper.
        if (typedValue == null) {
            themeOverlayId = 0;
        } else {
            themeOverlayId = typedValue.data != 0 ? typedValue.data : 0;
        }

        Context materialContext = createMaterialContext(context);
        if (themeOverlayId != 0) {
            return new c_2(materialContext, themeOverlayId);
        }

        return materialContext;
    }

    private static Context createMaterialContext(Context context) {
        return c.b.b.b.n0.a.a_2.a(
                context,
                null,
                e,
                f);
    }

    /**
     * Returns 0 when the attribute isn't in the theme.
     */
    private static int resolveOverlayStyle(Context context) {
        TypedValue typedValue = t.h0(context, g);
        return typedValue == null ? 0 : typedValue.data;
    }

    @Override
    public g a() {
        g alertDialog = super.a();
        Window window = alertDialog.getWindow();
        View decorView = window.getDecorView();

        // Elevation is copied from the decor view only while the background is still this shape
        // drawable type. c_4 is public and may hold another Drawable.
        Drawable drawable = this.c_4;
        if (drawable instanceof c.b.b.b.i0.g) {
            float cardViewElevation = n.m(decorView);
            c.b.b.b.i0.g materialShapeDrawable = (c.b.b.b.i0.g) drawable;
            materialShapeDrawable.q(cardViewElevation);
        }

        InsetDrawable insetDrawable = new InsetDrawable(
                this.c_4,
                this.d.left,
                this.d.top,
                this.d.right,
                this.d.bottom);

        window.setBackgroundDrawable(insetDrawable);
        // The touch listener gets the same inset rect used for the background.
        decorView.setOnTouchListener(
                new a_2(alertDialog, this.d));

        return alertDialog;
    }
}
