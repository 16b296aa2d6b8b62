package app.core;

import androidx.preference.Preference;

/** {@link Preference} Summary provider. */
public interface SummaryProvider<T extends Preference> {
  /**
   * Provides summary text to be set on the {@link Preference}.
   *
   * @param preference {@link Preference} for which to provide summary text.
   */
  CharSequence provideSummary(T preference);
}
