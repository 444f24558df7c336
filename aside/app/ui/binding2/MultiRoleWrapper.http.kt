// App code moved verbatim from src/main/java/app/ui/binding2/MultiRoleWrapper.kt: its retrofit callback role
// (the class header named retrofit2.Callback as HttpCallback). It hands a template page's answer, with a
// colour-index ref and a colour array, to a request owner's response and failure steps (remote.RequestOwner,
// ResponseBlock, FailureBlock), which exist nowhere; no code builds this callback, so its owner and steps cannot
// be worked out (app.callback.CatTemplateSuspendResponse does this work for ContentViewModel).
import retrofit2.Call as HttpCall
import retrofit2.Callback as HttpCallback
import retrofit2.Response as HttpResponse
import remote.FailureBlock
import remote.RequestOwner
import remote.ResponseBlock
class MultiRoleWrapper : HttpCallback<Any?>, DownloadListener, ProDialogListener {

    /**
     * The response is handled on the IO dispatcher, not on the calling thread.
     */
    override fun onResponse(call: HttpCall<Any?>, response: HttpResponse<Any?>?) {
        val scope = CoroutineScope(Dispatchers.IO)
        val counts = this.tertiary as Array<Int?>
        val counter = this.secondary as u_2
        val owner = this.primary as RequestOwner
        scope.launch(block = ResponseBlock(response, owner, counter, counts, null))
    }

    /**
     * Failures are handed to the main dispatcher together with the error, which may be null.
     */
    override fun onFailure(call: HttpCall<Any?>, e: Throwable?) {
        val defaultDispatcher = Dispatchers.Default
        val a=this.primary as RequestOwner
        CoroutineScope(Dispatchers.Main).launch(
            block = FailureBlock(a,e,null))

    }
}
