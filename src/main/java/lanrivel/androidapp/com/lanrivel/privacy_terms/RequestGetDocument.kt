/*
 * Fetches a document by type from the GET_DOCUMENT endpoint and parses the reply into a
 * description for a listener. requestGetDocument has an activity form and a fragment form. Each
 * stores the listener in this singleton, then posts the type id with normal headers through
 * OkHttpStringRequest. The caller's own response handler must later pass the body to
 * setDescription or setDescriptionWithTitle, which read that stored listener. Because the listener
 * is one shared field, a second request replaces it, and the latest caller gets whichever reply is
 * parsed next.
 */
package lanrivel.androidapp.com.lanrivel.privacy_terms

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.network.OkHttpStringRequest.OkHttpResponse
import okhttp3.Request
import org.json.JSONObject
import com.galnolix.cocoontemplate.network.Urls

object RequestGetDocument {
    //get terms and privacy
    private var getDocumentDescription: GetDocumentDescription? = null

    //request get document type is privacy or terms
    fun requestGetDocument(
        cocoonActivity: CocoonActivity,
        documentTypeID: Int,
        getDocumentDescription: GetDocumentDescription
    ) {
        // Stored before executing so the listener is in place when the reply is parsed.
        this.getDocumentDescription = getDocumentDescription
        OkHttpStringRequest.instance().executeRequest(
            requestBuilderGetDocument(
                cocoonActivity,
                documentTypeID
            ), cocoonActivity, cocoonActivity
        )
    }

    //request builder get document
    private fun requestBuilderGetDocument(cocoonActivity: CocoonActivity, documentTypeID: Int): Request =
        Request.Builder()
            .url(Urls.GET_DOCUMENT)
            .headers(CallHeaders.normalHeaders())
            .post(CallParams.notLoggedInParamsBuilder!!.add(
                "DocumentTypeId", documentTypeID.toString()
            ).build())
            .tag(cocoonActivity.javaClass.simpleName)
            .build()

    fun requestGetDocument(
        cocoonFragment: CocoonFragment,
        documentTypeID: Int,
        getDocumentDescription: GetDocumentDescription
    ) {
        this.getDocumentDescription = getDocumentDescription
        // The fragment's host activity is passed as the third argument; it is null if the fragment
        // is not attached.
        OkHttpStringRequest.instance().executeRequest(
            requestBuilderGetDocument(
                cocoonFragment,
                documentTypeID
            ), cocoonFragment, cocoonFragment.activity
        )
    }

    //request builder get document
    private fun requestBuilderGetDocument(
        cocoonFragment: CocoonFragment,
        documentTypeID: Int
    ): Request = Request.Builder()
        .url(Urls.GET_DOCUMENT)
        .headers(CallHeaders.normalHeaders())
        .post(CallParams.notLoggedInParamsBuilder!!.add(
            "DocumentTypeId", documentTypeID.toString()
        ).build())
        .tag(cocoonFragment.javaClass.simpleName)
        .build()


    /**
     * setDescription calls only the single-argument overload; setDescriptionWithTitle can call
     * either one.
     */
    interface GetDocumentDescription {
        //get terms and privacy description with title
        fun getDescription(data: String, title: String?)
        //get terms and privacy description
        fun getDescription(data: String)
    }

    //set terms and privacy description
    fun setDescription(
        data: String,
        errorMessage: String,
    ) {
        // Input that is not JSON throws JSONException here before any callback runs; a missing
        // ResponseCode reads as 0.
        val jsonObject = JSONObject(data)
        val responseCode = jsonObject.optInt("ResponseCode")
        if (responseCode == CallParams.SUCCESS_RESPONSE_CODE) {
            val jsonArray = JSONObject(data).optJSONArray("Documents")
            if (jsonArray != null) {
                val numbersOfDocuments: Int = jsonArray.length()
                var description = ""
                // Each pass overwrites description, so with two documents the second one's
                // Description is sent; an empty array sends an empty string.
                for (i in 0 until numbersOfDocuments) {
                    description = jsonArray.optJSONObject(i).optString("Description")
                }
                // call back for getting description
                getDocumentDescription!!.getDescription(description)
            } else {
                // A missing Documents array and a non-success code both send the caller's error
                // text as the description.
                getDocumentDescription!!.getDescription(errorMessage)
            }
        } else {
            getDocumentDescription!!.getDescription(errorMessage)
        }
    }

    //set terms and privacy title and description
    fun setDescriptionWithTitle(
        data: String,
        errorMessage: String,
    ) {
        val jsonObject = JSONObject(data)
        val responseCode = jsonObject.optInt("ResponseCode")
        if (responseCode == CallParams.SUCCESS_RESPONSE_CODE) {
            val jsonArray = JSONObject(data).optJSONArray("Documents")
            if (jsonArray != null) {
                val numbersOfDocuments: Int = jsonArray.length()
                var description = ""
                var title:String? = null
                // Title and description both come from the last entry; an empty array leaves the
                // title null and the description empty.
                for (i in 0 until numbersOfDocuments) {
                    description = jsonArray.optJSONObject(i).optString("Description")
                    title = jsonArray.optJSONObject(i).optString("DocumentTypeName")
                }
                // call back for getting description
                getDocumentDescription!!.getDescription(description, title)
            } else {
                getDocumentDescription!!.getDescription(errorMessage, null)
            }
        } else {
            // Unlike the missing-array case, a non-success code goes to the single-argument
            // overload, so no title is passed.
            getDocumentDescription!!.getDescription(errorMessage)
        }
    }
 
}
