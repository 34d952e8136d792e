/*
 * Holds one year's special-day entries, their calendar day decorators, the year and a position
 * value in a single mutable record.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days.model

import com.galnolix.cocoontemplate.database.SpecialDaysModel
import com.prolificinteractive.materialcalendarview.DayViewDecorator

data class EventObject(
  var specialDaysModel: List<SpecialDaysModel>,
  var decoratorDays: List<DayViewDecorator>,
  var year: Int,
  var position: Int
)
