/*
 * Builds AlertDialogs styled as Material dialogs. The constructor themes the context, reads four
 * background insets and prepares a surface-coloured shape drawable; create() wraps that drawable
 * in those insets as the window background. The static helpers run inside the super() call, so the
 * theme overlay is in place when AlertDialog.Builder sets up its context. background and
 * backgroundInsets are shared between the constructor and create(), and a caller may replace
 * background in between.
 */
package app.dialog;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.InsetDialogOnTouchListener;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    /**
     * Pixel insets between the window edge and the visible dialog card, already swapped for
     * right-to-left layout, so left and right are physical sides.
     */
    public final Rect backgroundInsets;

    public static final int DEF_STYLE_ATTR = R.attr.alertDialogStyle;
    public static final int DEF_STYLE_RES = R.style.MaterialAlertDialog_MaterialComponents;

    public static final int MATERIAL_ALERT_DIALOG_THEME_OVERLAY = R.attr.materialAlertDialogTheme;

    public Drawable background;

    public MaterialAlertDialogBuilder(Context context) {
        // Both helpers resolve materialAlertDialogTheme against the caller's context; the overlay
        // id wraps the Material context and is also passed as the builder's theme.
        super(createThemedContext(context), resolveOverlayStyle(context));
        Context context1 = getContext();
        Resources.Theme theme = context1.getTheme();
        TypedArray td = ThemeEnforcement.obtainStyledAttributes(context1, null, R.styleable.MaterialAlertDialog, DEF_STYLE_ATTR, DEF_STYLE_RES);
        Resources res = context1.getResources();

        // Each inset uses the theme's value when set and otherwise falls back to the Material
        // dimension resource for the same side.
        int backgroundInsetStart = td.getDimensionPixelSize(
                R.styleable.MaterialAlertDialog_backgroundInsetStart,
                res.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int backgroundInsetTop = td.getDimensionPixelSize(
                R.styleable.MaterialAlertDialog_backgroundInsetTop,
                res.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int backgroundInsetEnd = td.getDimensionPixelSize(
                R.styleable.MaterialAlertDialog_backgroundInsetEnd,
                res.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int backgroundInsetBottom = td.getDimensionPixelSize(
                R.styleable.MaterialAlertDialog_backgroundInsetBottom,
                res.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));

        // Recycled once all four values are read; the TypedArray must not be used after this.
        td.recycle();
        int i1 = res.getConfiguration().getLayoutDirection();

        // Start and end insets trade places in right-to-left layouts
        if (i1 == 1) {
            int temp = backgroundInsetStart;
            backgroundInsetStart = backgroundInsetEnd;
            backgroundInsetEnd = temp;
        }
        // Example: start 24px and end 16px in a right-to-left layout give left 16 and right 24.
        Rect rect = new Rect(backgroundInsetStart, backgroundInsetTop, backgroundInsetEnd,
                backgroundInsetBottom);
        this.backgroundInsets = rect;

        // Fill colour is the theme's colorSurface; the class name is passed so a missing attribute
        // produces an error naming this builder.
        int surfaceColor = MaterialColors.getColor(context1, R.attr.colorSurface, MaterialAlertDialogBuilder.class.getCanonicalName());
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(context1, null, DEF_STYLE_ATTR, DEF_STYLE_RES);
        // Prepares the drawable to tint itself for elevation once create() sets that elevation.
        drawable.initializeElevationOverlay(context1);
        drawable.setFillColor(ColorStateList.valueOf(surfaceColor));

        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue value = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, value, true);
            Resources res1 = getContext().getResources();
            float dimen = value.getDimension(res1.getDisplayMetrics());

            // Type 5 is TypedValue.TYPE_DIMENSION; any other type skips the override and keeps the
            // style's corners.
            boolean is_dim_type = value.type == 5;
            // A negative radius is ignored; zero is accepted and gives square corners.
            if (is_dim_type && dimen >= 0.0F) {

                ShapeAppearanceModel result = drawable.getShapeAppearanceModel().withCornerSize(dimen);
                drawable.setShapeAppearanceModel(result);
            }
        }
        // Kept without insets so create() can set elevation on it before wrapping it.
        this.background = drawable;
    }

    private static Context createThemedContext(Context context) {
        TypedValue typedValue = MaterialAttributes.resolve(context, MATERIAL_ALERT_DIALOG_THEME_OVERLAY);
        int themeOverlayId;

        if (typedValue == null) {
            themeOverlayId = 0;
        } else {
            // Yields typedValue.data either way, so any non-zero data is used as the overlay id.
            themeOverlayId = typedValue.data != 0 ? typedValue.data : 0;
        }

        Context materialContext = createMaterialContext(context);
        // With no overlay id the Material context is returned unwrapped.
        if (themeOverlayId != 0) {
            return new ContextThemeWrapper(materialContext, themeOverlayId);
        }

        return materialContext;
    }

    private static Context createMaterialContext(Context context) {
        return ThemeEnforcement.createThemedContext(
                context,
                null,
                DEF_STYLE_ATTR,
                DEF_STYLE_RES);
    }

    private static int resolveOverlayStyle(Context context) {
        TypedValue typedValue = MaterialAttributes.resolve(context, MATERIAL_ALERT_DIALOG_THEME_OVERLAY);
        return typedValue == null ? 0 : typedValue.data;
    }

    @Override
    public AlertDialog create() {
        // The dialog must exist first so its window and decor view, the source of the elevation,
        // are available.
        AlertDialog alertDialog = super.create();
        Window window = alertDialog.getWindow();
        View decorView = window.getDecorView();

        // Elevation is copied from the decor view only while the background is still this shape
        // drawable type. background is public and may hold another Drawable.
        Drawable drawable = this.background;
        if (drawable instanceof MaterialShapeDrawable) {
            float cardViewElevation = ViewCompat.getElevation(decorView);
            MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) drawable;
            materialShapeDrawable.setElevation(cardViewElevation);
        }

        InsetDrawable insetDrawable = new InsetDrawable(
                this.background,
                this.backgroundInsets.left,
                this.backgroundInsets.top,
                this.backgroundInsets.right,
                this.backgroundInsets.bottom);

        // The inset margins stay transparent around the card; InsetDialogOnTouchListener gets the
        // same rect so it can tell touches in those margins from touches on the card.
        window.setBackgroundDrawable(insetDrawable);
        decorView.setOnTouchListener(
                new InsetDialogOnTouchListener(alertDialog, this.backgroundInsets));

        return alertDialog;
    }
}
