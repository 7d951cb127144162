/*
 * Checks the stream of status snapshots that ExecuteScene.monitorResult emits while a scene runs,
 * collected whole with runBlocking. Each snapshot is a list with one entry per watched action, in
 * scene order. Delay actions split the scene into batches: the first batch settles, then the
 * actions behind the delay are flagged as under delay and run as the next batch. A device or group
 * that cannot be found ends as REMOVE and a rule trigger ends as SUCCESS. An action marked as
 * belonging to a deleted device is absent from the snapshots checked.
 */
package com.calverex.smart.scene.execute

import com.calverex.smart.scene.execute.model.ActionExecuteStatus
import com.calverex.smart.scene.execute.model.ExecuteScene
import com.calverex.smart.scene.model.action.SceneAction
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(FlowPreview::class)
@RunWith(RobolectricTestRunner::class)
class MonitorResultTest {
    /**
     * Builds a SceneAction whose entity name is its id; executor sets the kind of action and
     * property holds its values, such as a delay's minutes and seconds.
     */
    private fun action(id: String, executor: String, entityId: String, property: Map<String, Any>) = SceneAction().apply {
        this.id = id
        actionExecutor = executor
        this.entityId = entityId
        entityName = id
        executorProperty = property
    }

    @Test
    fun actionsAfterADelayRunAsTheNextBatchAndAGoneDeviceOrGroupIsReportedRemoved() {
        val scene = ExecuteScene(
            "scene1", null, listOf(
                action("a", "dpIssue", "no-such-device", mapOf("1" to true)),
                action("b", "delay", "", mapOf("minutes" to "0", "seconds" to "0")),
                action("c", "deviceGroupDpIssue", "42", mapOf("1" to true)),
                action("d", "ruleTrigger", "rule1", emptyMap()),
                action("e", "dpIssue", "gone-device", emptyMap<String, Any>()).apply { isDevDelMark = true },
            )
        )

        // toList returns only when the flow completes, so the flow must end after the last batch
        // settles, or this line never returns.
        val snapshots = runBlocking { scene.monitorResult().toList() }

        // every action starts loading; the action of a deleted device is not watched
        assertEquals(List(4) { ActionExecuteStatus.EXECUTE_ACTION_RESULT_LOADING }, snapshots.first().map { it.executeStatus })
        val last = snapshots.last()
        assertEquals(listOf("a", "b", "c", "d"), last.map { it.action.id })
        assertEquals(
            listOf(
                ActionExecuteStatus.EXECUTE_ACTION_RESULT_REMOVE,
                ActionExecuteStatus.EXECUTE_ACTION_RESULT_LOADING,
                ActionExecuteStatus.EXECUTE_ACTION_RESULT_REMOVE,
                ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS
            ),
            last.map { it.executeStatus }
        )
        // Only c and d come after the delay, so only they are flagged; the delay action itself is
        // not.
        assertEquals(listOf(false, false, true, true), last.map { it.underDelay })
        // the first batch settles before the delay marks the actions behind it
        val delayed = snapshots.indexOfFirst { s -> s.any { it.executeStatus == ActionExecuteStatus.EXECUTE_ACTION_RESULT_DELAY } }
        // Index 0 is action a; it is already REMOVE in the first snapshot that shows a DELAY, so
        // the first batch settled first.
        assertEquals(ActionExecuteStatus.EXECUTE_ACTION_RESULT_REMOVE, snapshots[delayed][0].executeStatus)
    }

    @Test
    fun actionsAfterTwoDelaysInARowRunAfterTheSecondDelay() {
        val scene = ExecuteScene(
            "scene2", null, listOf(
                action("a", "ruleTrigger", "rule1", emptyMap()),
                action("b", "delay", "", mapOf("minutes" to "0", "seconds" to "0")),
                action("c", "delay", "", mapOf("minutes" to "0", "seconds" to "0")),
                action("d", "ruleTrigger", "rule2", emptyMap()),
            )
        )

        // Both delays last zero seconds to keep the test fast; d reaching SUCCESS shows the
        // actions after the second delay still run.
        val last = runBlocking { scene.monitorResult().toList() }.last()

        assertEquals(ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS, last[3].executeStatus)
    }
}
