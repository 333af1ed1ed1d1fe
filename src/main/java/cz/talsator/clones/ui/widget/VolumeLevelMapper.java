/*
 * Sorts a volume into one of three slider levels.
 */
package cz.talsator.clones.ui.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VolumeLevelMapper {
   private VolumeLevelMapper() {
   }

   public VolumeLevelMapper(DefaultConstructorMarker marker) {
      this();
   }

   public final VolumeSlider.VolumeLevel levelForVolume(int volume) {
      VolumeSlider.VolumeLevel level;
      // Bounds are inclusive for medium: 29 maps to low, 30 and 60 to medium, 61 to high; negative
      // values fall into low.
      if (volume < 30) {
         level = VolumeSlider.VolumeLevel.LOW_VOLUME;
      } else if (30 <= volume && 60 >= volume) {
         level = VolumeSlider.VolumeLevel.MEDIUM_VOLUME;
      } else {
         level = VolumeSlider.VolumeLevel.HIGH_VOLUME;
      }

      return level;
   }
}
