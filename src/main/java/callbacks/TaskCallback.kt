package callbacks

import app.databinding.FragmentRegisterBinding
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zenlelor.fit.ui.auth.register.RegisterFragment

/**
 * Completion of the register screen's remote-config fetch (kind 21): marks the fragment as
 * initialized once the fetched values are active.
 */
class TaskCallback(
    private val fragment: RegisterFragment,
    private val kind: Int,
    private val binding: FragmentRegisterBinding
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        fragment.initialized = task.isSuccessful
    }
}
