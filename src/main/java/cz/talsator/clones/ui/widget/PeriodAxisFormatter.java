/*
 * Produces the text for one chart axis label. The float value and SubjectVolumeManager's time
 * offset feed the computation of a period, which NoiseChartView's AXIS_FORMATTER then prints.
 */
package cz.talsator.clones.ui.widget;

import cz.talsator.clones.services.SubjectVolumeManager;

import kotlin.n0.d.n_2;
import kotlin.v0.e_2;
import kotlin.v0.f_2;

import n.d.a.m_2;
import n.d.a.v;
import n.d.a.w;

public final class PeriodAxisFormatter extends h.f.a.a.f.c_2 {
   PeriodAxisFormatter() {
   }

   @Override
   public String d(float value) {
      double duration = e_2.D(f_2.g(kotlin.o0.a.b(value)), e_2.v(SubjectVolumeManager.Companion.getTimeOffset()));
      v period = (new m_2(e_2.J(duration))).b(w.g());
      String formatted = NoiseChartView.Companion.getAXIS_FORMATTER().e(period);
      n_2.d(formatted, "AXIS_FORMATTER.print(period)");
      return formatted;
   }
}
