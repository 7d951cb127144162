/*
 * Normalises lists of schedule entries along two axes, the time span and the inclusive weekday
 * span. mergeByTime and mergeByWeek share one pattern: group entries in a HashMap under a string
 * key, collect the other axis as IntRanges, merge those ranges, then rebuild one entry per merged
 * range from the group's first entry. Their output order therefore follows HashMap iteration, not
 * the input. mergeDayRanges instead splits entries into single days and lets later entries cut
 * time out of earlier ones.
 */
package com.valvodex.security.schedule

import java.util.LinkedList
import kotlin.math.max
import kotlin.math.min

object ScheduleDataTransformUtil {

    /**
     * 将模式与星期范围相同的日程，按时间区间合并重叠部分
     * [mode]执行的模式，[startTime]开始时间,[endTime]结束时间
     */
    fun mergeByTime(dataList: ArrayList<ScheduleViewData>): ArrayList<ScheduleViewData> {
        val retList: LinkedList<ScheduleViewData> = LinkedList()

        val sortList = dataList.sortedBy { it.getWeekRange().first }

        // The key uses IntRange's text form, so mode 2 with weeks 1..5 gives "2_1..5" and only
        // identical mode and weekday spans share a group. The pair keeps the group's first entry,
        // whose weeks and control are copied into every output entry.
        val map = HashMap<String, Pair<ScheduleViewData, LinkedList<IntRange>>>()

        // 1. 按模式与星期范围归类，生成每条日程的 Pair[日程, 时间区间列表]
        sortList.forEach { data ->
            val key = "${data.mode}_${data.getWeekRange()}"
            if (!map.containsKey(key)) {
                map[key] = Pair(data, LinkedList())
            }

            // 1.1. 收集同组日程的时间区间
            map[key]?.second?.add(IntRange(data.startTime, data.endTime))
        }

        // 2. 统一合并日程时间区间，{mode,week} + times
        for (w in map) {
            val ranges = w.value.second

            if (ranges.isEmpty()) continue

            // 以开始时间排序，方便合并
            val sortedRanges =
                ranges.sortedBy { it.first }.sortedBy { it.first }

            val merge = mutableListOf(sortedRanges.first())
            for (i in 1 until sortedRanges.size) {
                val last = merge.last()

                // Ranges are inclusive and merge when they share a value. 60..120 and 100..180
                // become 60..180, and 60..120 and 120..150 become 60..150, but 60..120 and
                // 121..150 stay apart.
                if (sortedRanges[i].first <= last.last) { // 重叠，合并区间
                    merge[merge.size - 1] = IntRange(
                        last.first,
                        max(last.last, sortedRanges[i].last)
                    )
                } else { // 不重叠，添加到结果中
                    merge.add(sortedRanges[i])
                }
            }

            // 2.1. 按合并后的区间生成日程
            merge.forEach {
                retList.add(
                    ScheduleViewData(
                        w.value.first.mode,
                        it.first,
                        it.last,
                        w.value.first.weekStart,
                        w.value.first.weekEnd,
                        w.value.first.control
                    )
                )
            }
        }

        return ArrayList(retList)
    }

    /**
     * 将同一时间内不同星期的日程合并为连续的星期区间
     * [mode]执行的模式，[startTime]开始时间,[endTime]结束时间
     */
    fun mergeByWeek(dataList: ArrayList<ScheduleViewData>): ArrayList<ScheduleViewData> {
        val retList: LinkedList<ScheduleViewData> = LinkedList()

        val sortList = dataList.sortedBy { it.startTime }

        val map = HashMap<String, Pair<ScheduleViewData, LinkedList<IntRange>>>()

        // 1. 按模式、开始时间与结束时间归类，生成每条日程的 Pair[日程, 星期区间列表]
        sortList.forEach { data ->
            val key = "${data.mode}_${data.startTime}_${data.endTime}"
            if (!map.containsKey(key)) {
                map[key] = Pair(data, LinkedList())
            }

            // 1.1. 收集同组日程的星期区间
            map[key]?.second?.add(data.getWeekRange())
        }

        // 2. 统一合并日程天数，{mode,time} + days
        for (w in map) {
            val ranges = w.value.second

            val list = arrayListOf<IntRange>()

            // 开始将 IntRange 分片合并
            if (ranges.isNotEmpty()) {
                var sortedRanges = ranges.sortedBy { it.first }
                var start = sortedRanges[0]
                var end = sortedRanges[0]

                for (i in 1 until sortedRanges.size) {
                    // Since ranges are sorted by first, the second test only checks that the next
                    // range starts by end.last. Together the tests mean it starts at most one past
                    // the merged end. With 1..1, 2..3 and 5..5, the first two join as 1..3, and
                    // 5..5 starts a new run.
                    if (!(sortedRanges[i].first == end.last + 1 || end.first <= sortedRanges[i].first && sortedRanges[i].first <= end.last)) {
                        // 如果后一段与当前合并区间连续或部分重叠，更新合并区间的结束位置
                        // 否则，将当前合并区间加入结果列表，并更新当前合并区间
                        if (start == end) {
                            list.add(IntRange(start.first, start.last))
                        } else {
                            list.add(IntRange(start.first, end.last))
                        }

                        start = sortedRanges[i]
                        end = start
                    } else if (sortedRanges[i].last > end.last) {
                        // end keeps whichever range reaches furthest, so a contained range such as
                        // 2..2 after 1..4 does not shrink the run.
                        end = sortedRanges[i]
                    }
                }

                // 将最后一个合并区间加入结果列表
                if (start == end) {
                    list.add(IntRange(start.first, start.last))
                } else {
                    list.add(IntRange(start.first, end.last))
                }
            }

            // 2.1. 按合并后的星期区间生成日程
            list.forEach {
                retList.add(
                    ScheduleViewData(
                        w.value.first.mode,
                        w.value.first.startTime,
                        w.value.first.endTime,
                        it.first,
                        it.last,
                        w.value.first.control
                    )
                )
            }
        }

        return ArrayList(retList)
    }

    /**
     * 将整数列表排序后合并为连续的区间
     */
    fun toIntRanges(list: List<Int>?): ArrayList<IntRange> {
        val result = arrayListOf<IntRange>()

        if (list.isNullOrEmpty()) {
            return result
        }

        // Duplicates are removed first so a repeated value does not break a run. For example, [5,
        // 1, 2, 3, 3, 7] gives 1..3, 5..5 and 7..7.
        var sorted = list.distinct().sorted()

        var start = sorted[0]
        var end = sorted[0]

        for (i in 1 until sorted.size) {
            if (sorted[i] == end + 1) {
                // 如果与当前区间连续，更新区间的结束位置
                end = sorted[i]
            } else {
                // 否则，将当前合并区间加入结果列表，并更新当前合并区间
                if (start == end) {
                    result.add(IntRange(start, start))
                } else {
                    result.add(IntRange(start, end))
                }

                start = sorted[i]
                end = sorted[i]
            }
        }

        // 将最后一个合并区间加入结果列表
        if (start == end) {
            result.add(IntRange(start, start))
        } else {
            result.add(IntRange(start, end))
        }

        return result
    }

    /**
     * 合并星期几重叠的部分
     */
    fun mergeDayRanges(dataList: List<ScheduleViewData>): ArrayList<ScheduleViewData> {
        val retList = LinkedList<ScheduleViewData>()

        // 1. 将数据拆分平铺
        dataList.forEach { data ->
            data.getWeekRange().forEach {
                // Each weekday in an entry's span becomes its own entry with weekStart equal to
                // weekEnd, so days 1..3 yield three copies.
                retList.add(
                    ScheduleViewData(
                        data.mode,
                        data.startTime,
                        data.endTime,
                        it,
                        it,
                        data.control
                    )
                )
            }
        }

        // 2. 以星期数为标准分组
        val map = LinkedHashMap<Int, LinkedList<ScheduleViewData>>()

        // Entries are handled in input order, so on the same day a later entry takes time away
        // from earlier ones.
        retList.forEach { data ->
            if (!map.containsKey(data.weekStart)) {
                map[data.weekStart] = LinkedList()
            }

            map[data.weekStart]?.let { list ->
                // 3. 遍历当天已有日程，去除与当前日程重叠的时间
                val addList = LinkedList<ScheduleViewData>()

                for (s in list) {
                    val range = IntRange(s.startTime, s.endTime)
                    val other = IntRange(data.startTime, data.endTime)
                    val overlapStart = max(range.first, other.first)
                    val overlapEnd = min(range.last, other.last)

                    // The overlap is the intersection of the two inclusive spans. Existing entries
                    // that do not intersect the new one are kept unchanged.
                    val pair = if (overlapStart <= overlapEnd) {
                        // 保留重叠部分之前与之后的时间段
                        val beforeStart = min(range.first, overlapEnd)
                        val beforeEnd = min(range.last, overlapStart)
                        val afterStart = max(range.first, overlapEnd)
                        val afterEnd = max(range.last, overlapStart)

                        listOf(
                            if (beforeStart < beforeEnd) IntRange(beforeStart, beforeEnd) else null,
                            if (afterStart < afterEnd) IntRange(afterStart, afterEnd) else null
                        )
                    } else {
                        listOf(range)
                    }

                    // 生成新的日程并添加
                    pair.filterNotNull().forEach {
                        addList.add(
                            ScheduleViewData(
                                s.mode, it.first, it.last, s.weekStart, s.weekEnd, s.control
                            )
                        )
                    }
                }

                // 将自己添加到最后
                addList.add(data)

                // Because the day's list is replaced here, the next entry for this day is trimmed
                // against the already trimmed set.
                map[data.weekStart] = addList
            }
        }

        // Days appear in first-seen order thanks to LinkedHashMap, and within a day entries keep
        // the order they were added.
        return ArrayList(LinkedList<ScheduleViewData>().apply {
            map.values.forEach {
                addAll(it)
            }
        })
    }
}
