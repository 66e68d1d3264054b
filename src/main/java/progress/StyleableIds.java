package progress;

import de.fendalia.conni.lernspass.mathe2lite.R;

/**
 * Attribute arrays and their indices for the custom views.
 */
public final class StyleableIds {
    /**
     * Each index constant below is a position in the array above it, so reordering or inserting an
     * attribute means renumbering its constants. For example, AnimatedImageView_fps = 1 reads
     * R.attr.fps from a TypedArray obtained with this array.
     */
    public static final int[] AnimatedImageView = {
            R.attr.animationString,R.attr.fps, R.attr.oneShot, R.attr.resetImage
    };
    public static final int AnimatedImageView_animationString = 0;
    public static final int AnimatedImageView_fps = 1;
    public static final int AnimatedImageView_oneShot = 2;
    public static final int AnimatedImageView_resetImage = 3;
    public static final int[] ClockView = {
            R.attr.big_hand, R.attr.hour, R.attr.min, R.attr.small_hand
    };
    public static final int ClockView_big_hand = 0;
    public static final int ClockView_hour = 1;
    public static final int ClockView_min = 2;
    public static final int ClockView_small_hand = 3;
    public static final int[] ConniImageView = {
            R.attr.baseFilename, R.attr.buttonMode, R.attr.editModeSrc
    };
    public static final int ConniImageView_baseFilename = 0;
    public static final int ConniImageView_buttonMode = 1;
    public static final int ConniImageView_editModeSrc = 2;
    public static final int[] ConniNumberLabel = {
            R.attr.labelNumber, R.attr.numberFormat
    };
    public static final int ConniNumberLabel_labelNumber = 0;
    public static final int ConniNumberLabel_numberFormat = 1;
    public static final int[] ConniTextLabel = {
            R.attr.alignAscent, R.attr.boldLabelText, R.attr.fontScale, R.attr.labelPaddingBottom, R.attr.labelPaddingLeft, R.attr.labelPaddingRight, R.attr.labelPaddingTop, R.attr.labelText, R.attr.labelTextColor, R.attr.shadowColor, R.attr.shadowOffsetX, R.attr.shadowOffsetY, R.attr.useMeasureText
    };
    /**
     * ConniTextLabel_labelText = 7 is the eighth entry, R.attr.labelText; the thirteen indices run
     * from 0 to 12 with no gaps.
     */
    public static final int ConniTextLabel_alignAscent = 0;
    public static final int ConniTextLabel_boldLabelText = 1;
    public static final int ConniTextLabel_fontScale = 2;
    public static final int ConniTextLabel_labelPaddingBottom = 3;
    public static final int ConniTextLabel_labelPaddingLeft = 4;
    public static final int ConniTextLabel_labelPaddingRight = 5;
    public static final int ConniTextLabel_labelPaddingTop = 6;
    public static final int ConniTextLabel_labelText = 7;
    public static final int ConniTextLabel_labelTextColor = 8;
    public static final int ConniTextLabel_shadowColor = 9;
    public static final int ConniTextLabel_shadowOffsetX = 10;
    public static final int ConniTextLabel_shadowOffsetY = 11;
    public static final int ConniTextLabel_useMeasureText = 12;
    public static final int[] FlowLayout = {
            R.attr.horizontalSpacing, R.attr.verticalSpacing
    };
    /**
     * FlowLayout_LayoutParams is a separate array, so its indices restart at 0 and are independent
     * of the FlowLayout indices.
     */
    public static final int[] FlowLayout_LayoutParams = {
            R.attr.layout_breakLine, R.attr.layout_horizontalSpacing
    };
    public static final int FlowLayout_LayoutParams_layout_breakLine = 0;
    public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
    public static final int FlowLayout_horizontalSpacing = 0;
    public static final int FlowLayout_verticalSpacing = 1;
    /**
     * The six ScaleLayout entries map to indices 0 through 5 in the order listed.
     */
    public static final int[] ScaleLayout = {
            R.attr.ipad_scale_factor,R.attr.keep_ipad_ascpect_ratio ,R.attr.original_height,R.attr.original_width,R.attr.rescale_layout,R.attr.scale_mode
    };
    public static final int ScaleLayout_ipad_scale_factor = 0;
    public static final int ScaleLayout_keep_ipad_ascpect_ratio = 1;
    public static final int ScaleLayout_original_height = 2;
    public static final int ScaleLayout_original_width = 3;
    public static final int ScaleLayout_rescale_layout = 4;
    public static final int ScaleLayout_scale_mode = 5;
    /**
     * An empty array means obtaining these layout params reads no attributes.
     */
    public static final int[] ScaleLayout_LayoutParams = new int[0];
    public static final int[] ScrollViewLayout = {
            R.attr.original_single_screen_width, R.attr.scroll_distance, R.attr.scroll_duration
    };
    public static final int ScrollViewLayout_original_single_screen_width = 0;
    public static final int ScrollViewLayout_scroll_distance = 1;
    public static final int ScrollViewLayout_scroll_duration = 2;
    public static final int[] SpriteLayout = {
            R.attr.editModePreview, R.attr.sprite_name
    };
    public static final int SpriteLayout_editModePreview = 0;
    public static final int SpriteLayout_sprite_name = 1;
    public static final int[] TaskKeyboard = {
            R.attr.keyboardMode
    };
    public static final int TaskKeyboard_keyboardMode = 0;
};
