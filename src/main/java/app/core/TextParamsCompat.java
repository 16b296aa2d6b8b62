/*
 * Copies the four settings of a PrecomputedText.Params and gives them value semantics. Two
 * instances are equal when break strategy, hyphenation frequency, text direction and the listed
 * paint attributes match, even if the paint objects differ. hashCode and toString read the same
 * stored paint.
 */
package app.core;

import android.graphics.Paint;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import java.util.Objects;

public final class TextParamsCompat {
   public final TextPaint textPaint;
   public final TextDirectionHeuristic textDirection;
   public final int breakStrategy;
   public final int hyphenationFrequency;

   /**
    * Reads every value once at construction and keeps whatever paint object getTextPaint returns.
    */
   public TextParamsCompat(PrecomputedText.Params params) {
      this.textPaint = params.getTextPaint();
      this.textDirection = params.getTextDirection();
      this.breakStrategy = params.getBreakStrategy();
      this.hyphenationFrequency = params.getHyphenationFrequency();
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance gives true at once; any object of another type, including null, gives
      // false.
      if (other == this) {
         return true;
      } else if (!(other instanceof TextParamsCompat)) {
         return false;
      } else {
         TextParamsCompat params = (TextParamsCompat) other;
         // The int fields are checked first because they are cheap and end the comparison early.
         if (this.breakStrategy != params.breakStrategy || this.hyphenationFrequency != params.hyphenationFrequency) {
            return false;
         }

         Paint paint = this.textPaint;
         Paint otherPaint = params.textPaint;
         // Paint attributes are compared one by one, the typeface null-safely, and the text
         // direction by reference.
         return paint.getTextSize() == otherPaint.getTextSize()
            && paint.getTextScaleX() == otherPaint.getTextScaleX()
            && paint.getTextSkewX() == otherPaint.getTextSkewX()
            && paint.getLetterSpacing() == otherPaint.getLetterSpacing()
            && TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings())
            && paint.isElegantTextHeight() == otherPaint.isElegantTextHeight()
            && paint.getFlags() == otherPaint.getFlags()
            && paint.getTextLocales().equals(otherPaint.getTextLocales())
            && (paint.getTypeface() == null ? otherPaint.getTypeface() == null : paint.getTypeface().equals(otherPaint.getTypeface()))
            && this.textDirection == params.textDirection;
      }
   }

   @Override
   public final int hashCode() {
      // Hashes eleven values, each of which equals also compares, so equal instances get equal
      // hashes; font feature settings are compared but left out of the hash.
      Object[] values = new Object[11];
      Paint paint = this.textPaint;
      values[0] = paint.getTextSize();
      values[1] = paint.getTextScaleX();
      values[2] = paint.getTextSkewX();
      values[3] = paint.getLetterSpacing();
      values[4] = paint.getFlags();
      values[5] = paint.getTextLocales();
      values[6] = paint.getTypeface();
      values[7] = paint.isElegantTextHeight();
      values[8] = this.textDirection;
      values[9] = this.breakStrategy;
      values[10] = this.hyphenationFrequency;
      return Objects.hash(values);
   }

   @Override
   public final String toString() {
      Paint paint = this.textPaint;
      // Lists the paint attributes, including font variation settings, and the three other fields.
      StringBuilder builder = new StringBuilder("{");
      builder.append("textSize=" + paint.getTextSize());
      builder.append(", textScaleX=" + paint.getTextScaleX());
      builder.append(", textSkewX=" + paint.getTextSkewX());
      builder.append(", letterSpacing=" + paint.getLetterSpacing());
      builder.append(", elegantTextHeight=" + paint.isElegantTextHeight());
      builder.append(", textLocale=" + paint.getTextLocales());
      builder.append(", typeface=" + paint.getTypeface());
      builder.append(", variationSettings=" + paint.getFontVariationSettings());
      builder.append(", textDir=" + this.textDirection);
      builder.append(", breakStrategy=" + this.breakStrategy);
      builder.append(", hyphenationFrequency=" + this.hyphenationFrequency);
      builder.append("}");
      return builder.toString();
   }
}
