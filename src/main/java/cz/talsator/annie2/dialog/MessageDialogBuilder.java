package cz.talsator.annie2.dialog;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Button setters take Kotlin callbacks instead of DialogInterface listeners, and each returns the
 * builder so calls can be chained.
 */
public abstract class MessageDialogBuilder extends MaterialAlertDialogBuilder {
   public abstract MessageDialogBuilder setPositiveButton(int textRes, Function0<Unit> action);

   public abstract MessageDialogBuilder setNegativeButton(int textRes, Function0<Unit> action);

   public abstract MessageDialogBuilder setNeutralButton(int textRes, Function0<Unit> action);

   public abstract MessageDialogBuilder setPositiveButton(CharSequence text, Function0<Unit> action);

   public abstract MessageDialogBuilder setNegativeButton(CharSequence text, Function0<Unit> action);

   public abstract MessageDialogBuilder setNeutralButton(CharSequence text, Function0<Unit> action);

   public abstract MessageDialogBuilder setLottieAnimation(int animationRes);

   // Shows the code and an input for it; the positive button acts only once the code is typed.
   public abstract MessageDialogBuilder setCode(CharSequence code);

   public MessageDialogBuilder(Context context) {
      super(context);
   }

   // Uses a no-op action when bit 2 of the mask marks the action as omitted.
   public static MessageDialogBuilder setPositiveButtonDefault(MessageDialogBuilder builder, int textRes, Function0 action, int mask, Object marker) {
      // A non-null marker means a super call, which cannot apply defaults, so it fails
      // immediately.
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPositiveButton");
      } else if ((mask & 2) != 0) {
         action = DefaultPositiveAction.INSTANCE;
      }

      // With mask 2, any action passed in is replaced by the no-op. With mask 0, the passed action
      // is used unchanged, even when it is null.
      return builder.setPositiveButton(textRes, action);
   }

   // Uses a no-op action when bit 2 of the mask marks the action as omitted.
   public static MessageDialogBuilder setNegativeButtonDefault(MessageDialogBuilder builder, int textRes, Function0 action, int mask, Object marker) {
      // A non-null marker means a super call, which cannot apply defaults, so it fails
      // immediately.
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setNegativeButton");
      } else if ((mask & 2) != 0) {
         action = DefaultNegativeAction.INSTANCE;
      }

      return builder.setNegativeButton(textRes, action);
   }
}
