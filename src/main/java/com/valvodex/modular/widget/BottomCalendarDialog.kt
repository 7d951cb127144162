/*
 * Shows a full-width dialog pinned to the bottom of the screen with a month calendar, where the
 * user picks one day. The allowed range runs from the first day of the month five months back to
 * the last day of the current month. onCreate styles the window, builds the calendar config, and
 * wires a month binder and a scroll listener that both rewrite the three header labels: previous
 * month, full month title and next month. A tap on a day updates selectedDay, selectedDate and
 * dateRange, and the confirm, cancel and month-arrow listeners each receive this dialog instance.
 */
package com.valvodex.modular.widget

import com.valvodex.modular.R
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.valvodex.baseuslibrary.utils.DensityUtil
import com.valvodex.baseuslibrary.utils.TimeUtils
import com.valvodex.modular.databinding.CalendarDialogBottomBinding
import com.sy007.calendar.CalendarConfig
import com.sy007.calendar.toDate
import com.sy007.calendar.HeightMode
import com.sy007.calendar.MonthViewBinder
import com.sy007.calendar.OnSelectedListener
import com.sy007.calendar.ScrollMode
import com.sy007.calendar.entity.CalendarDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashSet
import java.util.Locale

/**
 * markedDates is handed by reference to every bound month view as paint data. initialMillis of
 * DEFAULT_VALUE means today is the initial day.
 */
class BottomCalendarDialog(
    context: Context,
    var markedDates:HashSet<String>,
    var initialMillis:Long,
    val listener: DialogListener
) : Dialog(context) {

    companion object{
        /**
         * An initialMillis equal to this value is read as "use today", not as the epoch instant.
         */
        const val DEFAULT_VALUE = 0

        /**
         * A new SimpleDateFormat is built on each call, so calls share no formatter state. For
         * example, "yyyy-MM-dd" yields a zero-padded date.
         */
        fun formatDate(day:CalendarDay, format:String, locale: Locale): String {
            val formatter = SimpleDateFormat(format, locale)
            val date = day.toDate()
            return formatter.format(date)
        }
    }
    /**
     * Passed to each month view on bind, so the highlighted day survives page rebinding.
     */
    var selectedDay:CalendarDay ?= null
    /**
     * Always holds day 1 of the month it refers to.
     */
    var currentMonth: CalendarDay?=null

    init {
        DensityUtil.getScreenWith(context)
    }

    /**
     * Assigned in onCreate, so reading it earlier throws.
     */
    lateinit var binding: CalendarDialogBottomBinding
    var minDate:Calendar ?= null
    var maxDate:Calendar?= null
    /**
     * The quoted comma is a literal, so the title reads as the full month name, a comma and the
     * year, with no space.
     */
    val monthTitleFormat = "MMMM','yyyy"
    var selectedDate = ""
    /**
     * Within this class, startTime and endTime are only read when dateRange is built, giving
     * full-day bounds.
     */
    var startTime = "00:00"
    var endTime = "23:59"
    /**
     * Stays empty until a day is tapped, then takes the form "yyyy-MM-dd 00:00-23:59".
     */
    var dateRange = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarDialogBottomBinding.inflate(LayoutInflater.from(context))

        setContentView(binding.root)

        val window = this.window
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window?.attributes = lp

        // The width is the display width in pixels and the height wraps the content.
        window?.setLayout((context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width, ViewGroup.LayoutParams.WRAP_CONTENT)


        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window?.statusBarColor = Color.TRANSPARENT
            window?.navigationBarColor = Color.TRANSPARENT
        }

        window?.setWindowAnimations(R.style.BaseDialog_BottomAnimation)
        setCanceledOnTouchOutside(true)

        // Clearing the decor padding lets the rounded background reach the screen edges.
        window?.decorView?.setPadding(0,0,0,0)
        window?.decorView?.setBackgroundResource(R.drawable.bg_f7f7f7_corner_24)

        val dateModels = markedDates
        val calendarView = binding.calendarView

        // Despite its name, this is the earliest bound. If today is mid-March, it becomes the
        // first of October.
        val maxCalendar = Calendar.getInstance().apply {
            add(Calendar.MONTH, -5) // Set to 5 months ago
            set(Calendar.DAY_OF_MONTH, getActualMinimum(Calendar.DAY_OF_MONTH)) // Start of the month
        }
        minDate = maxCalendar



        // This is the latest bound: the last day of the current month, such as the 31st of March.
        val minCalendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
        }

        maxDate = minCalendar

        val config = CalendarConfig(maxCalendar,minCalendar).apply {
            initialPosition = 0
            scrollMode = ScrollMode.PAGE
            heightMode = HeightMode.FIXED
            isSelectionEnabled = true
        }

        calendarView.monthViewBinder = object : MonthViewBinder<CalendarMonthView>{
            override fun createMonthView(parent: LinearLayout): CalendarMonthView {
                return LayoutInflater.from(parent.context).inflate(R.layout.layout_calendar_month_view,parent,false) as CalendarMonthView
            }

            override fun bindView(view: CalendarMonthView, calendarDay: CalendarDay) {
                // The same set object is given to every page, so changes to markedDates show up on
                // later binds.
                view.setPaintData(dateModels)
                Log.d("monthViewBinder", dateModels.size.toString())

                view.setSelected(selectedDay)
                view.setOnSelectedListener(object : OnSelectedListener {
                    override fun onSelected(selected: CalendarDay) {
                        Log.d("monthViewBinder", "calendarView selected:$selected")
                        selectedDay = selected
                        // Locale.US keeps the stored date in ASCII digits, whatever the device
                        // locale is.
                        selectedDate = formatDate(selected,"yyyy-MM-dd",Locale.US)
                        dateRange = "$selectedDate $startTime-$endTime"

                        binding.itemHeader?.thirdText?.text = formatDate(selected, monthTitleFormat, Locale.getDefault())

                        // The neighbour labels come from the bound page's month, not from the
                        // tapped day's month.
                        binding.itemHeader?.secondText?.let {
                            "< ${TimeUtils.getMonthAbbreviation(shiftMonth(month = calendarDay.month, isNext = false))}".also { s->it.text = s }
                        }

                        binding.itemHeader?.firstText?.let {
                            "${TimeUtils.getMonthAbbreviation(shiftMonth(month = calendarDay.month, isNext = true))} >".also { s->it.text = s }
                        }
                    }
                })
            }

        }

        calendarView.setMonthScrollListener { calendarDay ->
            currentMonth = CalendarDay(calendarDay.year,calendarDay.month,1)
            Log.d("monthViewBinder", "calendarView onScroll:$calendarDay")
            binding.itemHeader?.secondText?.let { text ->
                "< ${TimeUtils.getMonthAbbreviation(shiftMonth(month = calendarDay.month, isNext = false))}".also { s->text.text = s }
            }

            binding.itemHeader?.thirdText?.text = formatDate(calendarDay, monthTitleFormat, Locale.getDefault())

            binding.itemHeader?.firstText?.let { text ->
                "${TimeUtils.getMonthAbbreviation(shiftMonth(calendarDay.month, true))} >".also { s-> text.text = s }
            }
        }

        // The binder and scroll listener are assigned before setUp, so the first pages bind with
        // them in place.
        calendarView.setUp(config)


        val calendar = Calendar.getInstance()
        // A zero initialMillis keeps the calendar at now. Any other value moves it to that
        // instant.
        val initCalendarDay = if (initialMillis == DEFAULT_VALUE.toLong()){
            CalendarDay(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH))
        }else{
            // Mutating calendar here matters: year and month below are read from it, so
            // currentMonth follows the initial date.
            calendar.timeInMillis = initialMillis
            CalendarDay(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH))
        }

        selectedDay = initCalendarDay

        binding.itemHeader.thirdText.text = selectedDay?.let { formatDate(it,monthTitleFormat, Locale.getDefault()) }

        binding.itemHeader?.secondText?.let {
            "< ${selectedDay?.let { day ->
                TimeUtils.getMonthAbbreviation(shiftMonth(day.month,
                    isNext = false))
            }}".also { label-> it.text = label }
        }

        // selectedDay was assigned above, so the -1 fallback is not reached. If it were, shifting
        // forward would give JANUARY.
        binding.itemHeader?.firstText?.let {
            "${TimeUtils.getMonthAbbreviation(shiftMonth(selectedDay?.month ?: -1, true))} >".also { label-> it.text = label }
        }


        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)

        // 初始日期所在月的第一天
        currentMonth = CalendarDay(year,month,1)

        // 格式化为 "yyyy-MM-dd"
        selectedDate = currentMonth?.let { formatDate(it, "yyyy-MM-dd",Locale.US) } ?: ""


        // The !! is satisfied because selectedDay was assigned a few lines earlier.
        calendarView.scrollToMonth(selectedDay!!)

        // The previous-month label gets index 0 and the next-month label gets index 1.
        binding.itemHeader.secondText.setOnClickListener(BottomCalendarMonthClickListener(this,binding,0))
        binding.itemHeader.firstText.setOnClickListener(BottomCalendarMonthClickListener(this,binding,1))


        // Confirm gets index 0 and cancel gets index 1. Both receive the dialog, so they can read
        // its selection fields.
        binding.btnConfirm.setOnClickListener(BottomCalendarDialogClickListener(this,0))
        binding.btnCancel.setOnClickListener(BottomCalendarDialogClickListener(this,1))


    }

    /**
     * Wraps a zero-based Calendar month by one step. DECEMBER (11) plus one gives 12, which
     * becomes JANUARY (0). JANUARY minus one gives -1, which becomes DECEMBER. Inputs outside
     * 0..11 are shifted but not wrapped.
     */
    fun shiftMonth(month:Int,isNext:Boolean):Int{
        return if (isNext){
            val newMonth = month + 1
            if (newMonth>Calendar.DECEMBER){
                Calendar.JANUARY
            }else{
                newMonth
            }
        }else{
            val newMonth = month - 1
            if (newMonth<Calendar.JANUARY){
                Calendar.DECEMBER
            }else{
                newMonth
            }
        }
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda taking the date string.
     */
    fun interface DialogListener {
        fun onDateSelected(date:String)
    }
}
