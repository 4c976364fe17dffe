package ads

import app.billing.PurchaseStore
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.pro.ProActivity
import xc.w_2

// kind selects the suspended block: 0 forwards the flag, 1 reacts to a collected flag, otherwise restore result
class RestoreSuspendAction : dd.i_2, ld.p_2 {
    val kind: Int
    val target: Any?
    var flag: Boolean = false

    constructor(store: PurchaseStore, continuation: bd.d_2?) : super(2, continuation) {
        kind = 1
        target = store
    }

    constructor(listener: ld.l_2, flag: Boolean, continuation: bd.d_2?) : super(2, continuation) {
        kind = 0
        target = listener
        this.flag = flag
    }

    constructor(flag: Boolean, activity: ProActivity, continuation: bd.d_2?) : super(2, continuation) {
        kind = 2
        this.flag = flag
        target = activity
    }

    /**
     * Only kind 1 takes its flag from value; the other kinds carry over the flag given at
     * construction.
     */
    override fun create(value: Any?, continuation: bd.d_2): bd.d_2 {
        when (this.kind) {
            0 -> return RestoreSuspendAction(target as ld.l_2, flag, continuation)
            1 -> {
                val action = RestoreSuspendAction(target as PurchaseStore, continuation)
                action.flag = value as Boolean
                return action
            }
            else -> return RestoreSuspendAction(flag, target as ProActivity, continuation)
        }
    }

    /**
     * Each branch builds a fresh instance bound to continuation p2 and runs its body at once. p1
     * matters only for kind 1.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val action = create(p1, p2 as bd.d_2) as RestoreSuspendAction
                val unit = w_2.a
                action.invokeSuspend(unit)
                return unit
            }
            1 -> {
                val action = create(p1, p2 as bd.d_2) as RestoreSuspendAction
                val unit = w_2.a
                action.invokeSuspend(unit)
                return unit
            }
            else -> {
                val action = create(p1, p2 as bd.d_2) as RestoreSuspendAction
                val unit = w_2.a
                action.invokeSuspend(unit)
                return unit
            }
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val unit = w_2.a
        when (this.kind) {
            0 -> {
                ea.d_2.z(result)
                (this.target as ld.l_2).invoke(this.flag)
                return unit
            }
            1 -> {
                ea.d_2.z(result)
                // onEnabled runs only when the collected flag is true.
                if (this.flag) {
                    PurchaseStore.onEnabled(
                        this.target as PurchaseStore
                    )
                }
                return unit
            }
            else -> {
                val activity = this.target as ProActivity
                ea.d_2.z(result)
                // With no restorable payment, the activity stays open after the message. On
                // success it finishes after showing the message.
                if (!this.flag) {
                    val message = activity.getString(R.string.no_payment_found_to_restore)
                    MessageDisplay.show(activity, message)
                } else {
                    val message = activity.getString(R.string.payment_restored)
                    MessageDisplay.show(activity, message)
                    activity.finish()
                }
                return unit
            }
        }
    }

}
