package lanrivel.androidapp.com.lanrivel.user

import android.graphics.Bitmap
import com.galnolix.cocoontemplate.database.UserPhotoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The listener is called on the main thread. Only the database read runs on Default.
 */
class UserPhotoParser(val msisdn: String?, val listener: (Bitmap) -> Unit) {
    init {
        getBitMapFromDB()
    }

    // Reads the stored photo off the main thread and hands it to the listener when one exists
    private fun getBitMapFromDB(): Job =
        CoroutineScope(Dispatchers.Main).launch {
            flow {
                emit(UserPhotoModel.getBitmapFromDatabase(msisdn))
            }.flowOn(Dispatchers.Default).collect {
                // A null bitmap from the database means the listener is not called.
                it?.let {
                    listener(it)
                }
            }
        }

}
