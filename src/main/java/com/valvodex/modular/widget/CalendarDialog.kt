/*
 * Shows a full-width dialog pinned to the top of the screen, where the user picks one day from a
 * paged month calendar and a start–end time of day on a two-thumb range bar. onCreate must run
 * before anything else reads binding. It sets the calendar range, picks the initial day and seeds
 * the bar from startMinutes and endMinutes. Day selection and bar moves rewrite the shared fields
 * selectedDateText, startTimeText, endTimeText and summaryText, and selection and month scrolls
 * both refresh the three header labels. Confirm and cancel go to CalendarDialogClickListener with
 * this dialog and an index.
 */
package com.valvodex.modular.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.valvodex.baseuslibrary.utils.DensityUtil
import com.valvodex.baseuslibrary.utils.TimeUtils
import com.valvodex.modular.databinding.CalendarDialogBinding
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.SeekBar
import com.sy007.calendar.CalendarConfig
import com.sy007.calendar.toDate
import com.sy007.calendar.HeightMode
import com.sy007.calendar.MonthViewBinder
import com.sy007.calendar.OnMonthScrollListener
import com.sy007.calendar.OnSelectedListener
import com.sy007.calendar.ScrollMode
import com.sy007.calendar.entity.CalendarDay
import com.calverex.sdk.log.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashSet
import java.util.Locale

/**
 * initialDateMillis of 0 means "select today". The two minute values are minutes since midnight.
 * dateModels becomes markedDates, which is handed to every month view that gets bound.
 */
class CalendarDialog(
    context: Context,
    dateModels: HashSet<String>,
    private var initialDateMillis: Long,
    private val startMinutes: Long,
    private val endMinutes: Long,
    val listener: DialogListener
) : Dialog(context) {
    /**
     * Assigned only in onCreate, so reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CalendarDialogBinding
    /**
     * Full month name, a literal quoted comma, then the four-digit year, with no space between
     * them. This drives the header title.
     */
    private val headerDateFormat: String = "MMMM\',\'yyyy"

    /**
     * Last minute of the day, 23 × 60 + 59, so the bar's top value formats as "23:59".
     */
    private val maxMinutes: Float = 1439f
    /**
     * Holds the chosen day as yyyy-MM-dd and forms the first part of summaryText.
     */
    var selectedDateText: String = ""
    var startTimeText: String = "00:00"
    var endTimeText: String = "23:59"
    private var markedDates = dateModels
    /**
     * Always rebuilt as "<date> <start>-<end>" whenever the day or either time changes.
     */
    var summaryText: String = ""
    var selectedDay: CalendarDay? = null
    var minCalendar: Calendar? = null
    var maxCalendar: Calendar? = null
    /**
     * Always set to day 1 of the month currently shown, whether from a scroll or from the initial
     * setup.
     */
    var displayedMonth: CalendarDay? = null

    init {
        DensityUtil.init(context)
    }

    companion object{

        /**
         * Uses Locale.US so the digits stay ASCII whatever the device locale is.
         */
        fun formatIsoDate(dialog: CalendarDialog, date: CalendarDay): String {
            return formatDay(date, "yyyy-MM-dd", Locale.US)
        }

        /**
         * Months are zero-based as in java.util.Calendar and wrap around the year. Going forward
         * from 11 gives 0, and going back from 0 gives 11.
         */
        private fun shiftMonth(dialog: CalendarDialog, currentMonth: Int, forward: Boolean) = if (forward) {
            if (currentMonth + 1 <= 11) currentMonth + 1 else 0
        } else {
            if (currentMonth - 1 >= 0) currentMonth - 1 else 11
        }

        /**
         * Integer division splits the value into hours and minutes, so 605 becomes "10:05".
         */
        private fun formatMinutes(minutes: Int, locale: Locale): String {
            val hour = minutes / 60
            val minute = minutes % 60
            return "%02d:%02d".format(locale, hour, minute)
        }


        /**
         * Fixed US locale for the texts that feed summaryText. The on-bar labels use formatMinutes
         * with the device locale instead, so they may show localized digits.
         */
        private fun formatMinutesUs(dialog: CalendarDialog, minutes: Int): String = formatMinutes(minutes, Locale.US)

        /**
         * Passes the img_bar_spot drawable to o, together with the bar's own current r and s
         * values.
         */
        private fun applySeekBarStyle(bar: SeekBar) {
            bar.o(R.drawable.img_bar_spot,  bar.r, bar.s)
        }

        /**
         * Builds a new SimpleDateFormat on each call and formats the day through its toDate
         * conversion.
         */
        private fun formatDay(day: CalendarDay, pattern: String, locale: Locale): String {
            val sdf = SimpleDateFormat(pattern, locale)
            return sdf.format(day.toDate())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Changes to the attributes object only take effect once it is assigned back to the
        // window, which the next statement does.
        window?.attributes?.gravity= Gravity.TOP
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window?.attributes = window?.attributes
        // Width is the full display width, and height wraps the content.
        window?.setLayout((context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width, WindowManager.LayoutParams.WRAP_CONTENT)
        // Lets the content lay out under the status bar. That bar, along with the navigation bar,
        // is then made transparent.
        window?.decorView?.systemUiVisibility =(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

                window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.setStatusBarColor(Color.TRANSPARENT)
        // 设置导航栏、
        window?.setNavigationBarColor(Color.TRANSPARENT)
        window?.setWindowAnimations(R.style.windowAnim)
        setCanceledOnTouchOutside(true)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.decorView?.setBackgroundResource(R.drawable.bg_f7f7f7_corner_24)
        val calendarView = binding.calendarView
        // Lower bound is the first day of the month five months back. With the upper bound at the
        // last day of the current month, the calendar spans six months.
        minCalendar = Calendar.getInstance().apply {
            add(Calendar.MONTH, -5)
            set(Calendar.DAY_OF_MONTH, getActualMinimum(Calendar.DAY_OF_MONTH))
        }
        maxCalendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
        }
        val calendarConfig: CalendarConfig = CalendarConfig(minCalendar!!, maxCalendar!!)
        calendarConfig.initialPosition = 0
        calendarConfig.scrollMode = ScrollMode.PAGE
        calendarConfig.heightMode = HeightMode.FIXED
        calendarConfig.isSelectionEnabled = true
        // Each bound month view receives the marked dates and the current selectedDay, and gets
        // its own selection listener.
        calendarView.monthViewBinder = object : MonthViewBinder<CalendarMonthView> {
            override fun createMonthView(parent: LinearLayout): CalendarMonthView {
                return LayoutInflater.from(parent.context).inflate(R.layout.layout_calendar_month_view, parent, false) as CalendarMonthView
            }

            override fun bindView(view: CalendarMonthView, day: CalendarDay) {
                view.apply {
                    setPaintData(markedDates)
                    Log.d("monthViewBinder",markedDates.size.toString())
                    setSelected(selectedDay)
                    setOnSelectedListener(object : OnSelectedListener{
                        override fun onSelected(selected: CalendarDay) {
                            Log.d("monthViewBinder","calendarView selected:"+selected)
                            selectedDay = selected
                            selectedDateText = formatIsoDate(this@CalendarDialog, selected)
                            summaryText = "$selectedDateText $startTimeText-$endTimeText"
                            // The title uses the selected day, while the two arrow labels below
                            // are computed from the month being bound (day.month).
                            binding.itemHeader?.thirdText?.text = formatDay(selected, headerDateFormat, Locale.getDefault())
                            binding.itemHeader?.secondText?.text = buildString {
                                append("< ")
                                append(
                                    TimeUtils.getMonthAbbreviation(
                                        shiftMonth(
                                            this@CalendarDialog,
                                            day.month,
                                            false
                                        )
                                    )
                                )
                            }
                              binding.itemHeader?.firstText?.text =
                                TimeUtils.getMonthAbbreviation(shiftMonth(this@CalendarDialog, day.month, true)) + " >"
                        }

                    })
                }

            }
        }
        calendarView.setMonthScrollListener(object : OnMonthScrollListener{
            override fun onMonthScroll(calendarDay: CalendarDay) {
                // Normalised to day 1 so it names a month rather than a specific day.
                displayedMonth = CalendarDay(calendarDay.year, calendarDay.month, 1)
                Log.d("monthViewBinder","calendarView onScroll:"+calendarDay)

                binding.itemHeader?.secondText?.text = buildString {
                    append("< ")
                    append(
                        TimeUtils.getMonthAbbreviation(
                            shiftMonth(
                                this@CalendarDialog,
                                calendarDay.month,
                                false
                            )
                        )
                    )
                }
                binding.itemHeader?.thirdText?.text =
                    formatDay(calendarDay, headerDateFormat, Locale.getDefault())
                binding.itemHeader?.firstText?.text =
                    TimeUtils.getMonthAbbreviation(
                        shiftMonth(
                            this@CalendarDialog,
                            calendarDay.month,
                            true
                        )
                    ) + " >"
            }

        })
        calendarView.setUp(calendarConfig)
        val calendar = Calendar.getInstance()
        // A zero initialDateMillis keeps the current date. Otherwise the calendar is moved to that
        // instant, and only year, month and day are kept.
        if (initialDateMillis == 0L) {
            selectedDay = CalendarDay(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        } else {
            calendar.timeInMillis = initialDateMillis
            selectedDay = CalendarDay(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        }
        binding.itemHeader.thirdText.text =  selectedDay?.let { formatDay(it, headerDateFormat, Locale.getDefault()) }
        binding.itemHeader?.secondText?.text = buildString {
            append("< ")
            append(
                selectedDay?.let {
                    TimeUtils.getMonthAbbreviation(
                        shiftMonth(
                            this@CalendarDialog,
                            it.month,
                            false
                        )
                    )
                }
            )
        }
        binding.itemHeader?.firstText?.text =
            TimeUtils.getMonthAbbreviation(shiftMonth(this@CalendarDialog, selectedDay?.month ?: -1, true)) + " >"
        // Reuses the same calendar object, so this is the month of the initial day rather than
        // always the current month.
        displayedMonth = CalendarDay(calendar[Calendar.YEAR], calendar[Calendar.MONTH], 1)
        selectedDateText = formatIsoDate(this@CalendarDialog, displayedMonth!!)
        // Pages the calendar to the month containing the initial day.
        binding.calendarView.scrollToMonth(selectedDay!!)
        // The left label shows "< previous month" and gets index 0. The right label shows "next
        // month >" and gets index 1.
        binding.itemHeader.secondText.setOnClickListener(CalendarDialogMonthClickListener(this@CalendarDialog, binding,0))
        binding.itemHeader.firstText.setOnClickListener(CalendarDialogMonthClickListener(this@CalendarDialog, binding,1))
        Calendar.getInstance()
        // selectedDay was set just above, so this is its ISO date. The trailing toString would
        // give the text "null" if it were null.
        selectedDateText = selectedDay?.let { formatIsoDate(this@CalendarDialog, it) }.toString()
        val rSeekBar = binding.rangeBar.rightSeekBar
        val lSeekBar = binding.rangeBar.leftSeekBar
        binding.rangeBar.rightSeekBar.e()
        applySeekBarStyle(rSeekBar)

        binding.rangeBar.leftSeekBar.e()
        applySeekBarStyle(lSeekBar)
        // These first texts come straight from the constructor values. They are recomputed further
        // down from the values actually passed to the bar.
        startTimeText = formatMinutesUs(this@CalendarDialog, startMinutes.toInt())
        endTimeText = formatMinutesUs(this@CalendarDialog, endMinutes.toInt())
        summaryText = "$selectedDateText $startTimeText-$endTimeText"
        binding.rangeBar.leftSeekBar.H = formatMinutes(startMinutes.toInt(), Locale.getDefault())
        binding.rangeBar.rightSeekBar.H = formatMinutes(endMinutes.toInt(), Locale.getDefault())
        // Called with 0, maxMinutes and 1, i.e. zero to 1439 with a step of one minute.
        binding.rangeBar.m(0f, maxMinutes, 1f)

        // Clamps the start at 0 and the end at 1439. For example, an endMinutes of 1500 becomes
        // 1439, which formats as "23:59".
        var barStart = if (startMinutes.toFloat() < 0) 0f else startMinutes.toFloat()
        var barEnd = if (endMinutes.toFloat() > maxMinutes) maxMinutes else endMinutes.toFloat()
        // If passing the clamped pair throws, both ends fall back to the whole day, 0 to 1439.
        try {
            binding.rangeBar.l(
                barStart,
                barEnd
            )
        } catch (ex: Exception) {
            barStart = 0f
            barEnd = maxMinutes
            binding.rangeBar.l(0f, maxMinutes)
        }
        // Rebuilt from barStart and barEnd so the texts and summary match whatever values the bar
        // was given, including after the fallback.
        startTimeText = formatMinutesUs(this@CalendarDialog, barStart.toInt())
        endTimeText = formatMinutesUs(this@CalendarDialog, barEnd.toInt())
        summaryText = "$selectedDateText $startTimeText-$endTimeText"
        binding.rangeBar.leftSeekBar.H = formatMinutes(barStart.toInt(), Locale.getDefault())
        binding.rangeBar.rightSeekBar.H = formatMinutes(barEnd.toInt(), Locale.getDefault())
        binding.rangeBar.setOnRangeChangedListener(object :
            OnRangeChangedListener {
            // Notifies the listener for both thumbs, then truncates the float values to whole
            // minutes, so 90.7 becomes "01:30". It refreshes the on-bar labels and rebuilds
            // summaryText.
            override fun a(rangeSeekBar: RangeSeekBar, leftValue: Float, rightValue: Float) {
                val leftBar = rangeSeekBar.leftSeekBar
                val rightBar = rangeSeekBar.rightSeekBar
                applySeekBarStyle(leftBar)
                listener.onLeftSeekBarChanged()
                applySeekBarStyle(rightBar)
                listener.onRightSeekBarChanged()
                val minute = leftValue.toInt()
                startTimeText = formatMinutesUs(this@CalendarDialog,minute)
                val second = rightValue.toInt()
                endTimeText = formatMinutesUs(this@CalendarDialog,second)
                binding.rangeBar.leftSeekBar.H = formatMinutes(minute, Locale.getDefault())
                binding.rangeBar.rightSeekBar.H = formatMinutes(second, Locale.getDefault())
                summaryText = "$selectedDateText $startTimeText-$endTimeText"
            }

            override fun b(view: RangeSeekBar?) {

            }

            override fun c() {

            }

        })
        // Confirm gets index 0 and cancel gets index 1. Both receive this dialog, so they can read
        // the shared text fields.
        binding.btnConfirm.setOnClickListener(CalendarDialogClickListener(this@CalendarDialog, 0))
        binding.btnCancel.setOnClickListener(CalendarDialogClickListener(this@CalendarDialog, 1))
    }

    /**
     * Implemented by the caller, which is notified through it. Both seek-bar methods are called on
     * every range change handled above.
     */
    interface DialogListener {
        fun onLeftSeekBarChanged()
        fun onRightSeekBarChanged()
        fun onSummaryChanged(summary: String)
    }

}
