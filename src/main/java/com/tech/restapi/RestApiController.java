/*
 * Sends JSON GET and POST requests through one shared Volley queue and reports the results to
 * listener callbacks. GET calls expect a JSON array reply and pass it to an IResponseListener.
 * POST calls turn a map into a JSON object body and pass the JSON object reply to an
 * IResponsePostListener. The overloads that take a Context build a modal "Please wait..." progress
 * dialog, and whichever callback fires dismisses it before calling the listener. Each request
 * turns off caching, and each error callback turns network and server errors into the fixed text
 * "Network Error".
 */
package com.tech.restapi;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalvitec.Activity.MainApplication;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestApiController
{

    /**
     * Weak reference to the Context given when the instance was built, so this long-lived object
     * does not by itself keep that Context alive.
     */
    private WeakReference<Context> context;
    /**
     * The one shared instance, created by the first getInstance call and returned on every later
     * call.
     */
    private static RestApiController restApiController;
    /**
     * Queue taken from MainApplication at construction, so MainApplication must already exist
     * before the first getInstance call. Every method here adds its request to this queue.
     */
    private RequestQueue requestQueue;

    private RestApiController( Context context)
    {
        this.context = new WeakReference<>( context );
        this.requestQueue = MainApplication.getInstance().getRequestQueue();
    }

    /**
     * Builds the instance only when none exists yet. A context passed on any later call is
     * ignored, because the existing instance is returned unchanged.
     */
    public static RestApiController getInstance( Context context )
    {
        if ( restApiController == null )
            restApiController = new RestApiController( context );
        return restApiController;
    }

    /**
     * Queues a GET to the URL in request, which must answer with a JSON array. The method returns
     * at once, and the listener is called later when Volley delivers the reply or the error.
     */
    public void get( final Context context, String request, final IResponseListener iResponseListener )
    {
        // A dialog cannot be built without a Context, so in that case nothing is queued and the
        // listener is never called.
        if(context == null) return;
        final ProgressDialog dialog = new ProgressDialog( context );
        dialog.setMessage( "Please wait..." );
        // Touching outside the dialog does not close it. It stays up until one of the callbacks
        // below dismisses it.
        dialog.setCanceledOnTouchOutside( false );
        dialog.show();
        System.out.println( "request =========== " + request );
        JsonArrayRequest jsonReq = new JsonArrayRequest( request, new Response.Listener<JSONArray>()
        {
            @Override
            public void onResponse(JSONArray response) {
                System.out.println( "OUTPUT  :              " + response.toString() );
                try
                {
                    if(context == null) return;
                    // The dialog is dismissed before the listener runs, so it is already gone even
                    // if the listener throws.
                    if ( dialog != null && dialog.isShowing() )
                    {
                        dialog.dismiss();
                    }
                    iResponseListener.onSuccessResponse( response );
                }
                catch ( Exception e )
                {
                    // Exceptions thrown by the listener are printed here instead of propagating
                    // into Volley's delivery code.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                try
                {
                    if(context == null) return;
                    // Dismissal has its own try block, so a failure while closing the dialog still
                    // lets the listener receive the error.
                    try
                    {
                        if ( dialog != null && dialog.isShowing() )
                        {
                            dialog.dismiss();
                        }
                    }
                    catch ( Exception e )
                    {
                        e.printStackTrace();
                    }
                    error.printStackTrace();

                    // A NetworkError (NoConnectionError is a subclass) or a ServerError gives the
                    // listener "Network Error". Other errors, such as a TimeoutError or a
                    // ParseError from a reply that is not an array, pass getMessage(), which can
                    // be null.
                    if(error instanceof NetworkError || error instanceof ServerError || error instanceof NetworkError)
                        iResponseListener.onErrorResponse("Network Error");
                    else
                        iResponseListener.onErrorResponse(error.getMessage());

                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
        } );

        // With caching off, every call goes to the server instead of being answered from Volley's
        // cache.
        jsonReq.setShouldCache( false );
        requestQueue.add( jsonReq );
    }

    /**
     * Works like the GET above, except that the dialog is shown only when showDialog is true. The
     * dialog is still built either way. When it was never shown, the callbacks' isShowing check
     * skips the dismissal.
     */
    public void get( final Context context, String request, final IResponseListener iResponseListener, boolean showDialog )
    {
        if(context == null) return;
        final ProgressDialog dialog = new ProgressDialog( context );
        // When showDialog is false, no UI appears at all, but a non-null Context is still required
        // by the check above.
        if(showDialog)
        {
            dialog.setMessage( "Please wait..." );
            dialog.setCanceledOnTouchOutside( false );
            dialog.show();
        }
        System.out.println( "request =========== " + request );
        JsonArrayRequest jsonReq = new JsonArrayRequest( request, new Response.Listener<JSONArray>()
        {
            @Override
            public void onResponse(JSONArray response) {
                System.out.println( "OUTPUT  :              " + response.toString() );
                try
                {
                    if(context == null) return;
                    if ( dialog != null && dialog.isShowing() )
                    {
                        dialog.dismiss();
                    }
                    iResponseListener.onSuccessResponse( response );
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                try
                {
                    if(context == null) return;
                    try
                    {
                        if ( dialog != null && dialog.isShowing() )
                        {
                            dialog.dismiss();
                        }
                    }
                    catch ( Exception e )
                    {
                        e.printStackTrace();
                    }
                    error.printStackTrace();

                    if(error instanceof NetworkError || error instanceof ServerError || error instanceof NetworkError)
                        iResponseListener.onErrorResponse("Network Error");
                    else
                        iResponseListener.onErrorResponse(error.getMessage());

                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
        } );

        jsonReq.setShouldCache( false );
        requestQueue.add( jsonReq );
    }




    /**
     * Queues a POST whose body is postMap as a JSON object, and expects a JSON object reply. A
     * dialog is shown until either callback runs.
     */
    public void postJson(final Context context, String url, Map<String, Object> postMap, final IResponsePostListener iResponseListener)
    {
        if(context == null) return;
        final ProgressDialog dialog = new ProgressDialog( context );
        dialog.setMessage( "Please wait..." );
        dialog.setCanceledOnTouchOutside( false );
        System.out.println( "request =========== " + url );
        // A null postMap throws a NullPointerException here, before the dialog is shown or any
        // request is queued.
        System.out.println( "POSTMAP = " + postMap.toString() );
        dialog.show();
        // This JSONObject is built only for the log line. The request body below is converted from
        // postMap again.
        System.out.println( "RestApiController.onResponse   " +new JSONObject( postMap ) );

        // Android's JSONObject(Map) copies the map's entries into a new object. This body is fixed
        // when the request is built, so later changes to postMap do not affect what is sent.
        JsonObjectRequest jsonReq = new JsonObjectRequest( Method.POST, url,
                new JSONObject( postMap ), new Response.Listener<JSONObject>()
        {

            @Override
            public void onResponse(JSONObject response)
            {
                System.out.println( "RestApiController.onResponse" + response.toString() );
                try
                {
                    if(context == null) return;
                    // Dismissal comes before the listener is notified, in the same way as in the
                    // GET callbacks.
                    if ( dialog != null && dialog.isShowing() )
                    {
                        dialog.dismiss();
                    }
                    iResponseListener.onSuccessResponse( response );
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error) {
                try
                {
                    if(context == null) return;
                    try
                    {
                        if ( dialog != null && dialog.isShowing() )
                        {
                            dialog.dismiss();
                        }
                        // The error is printed inside the dismissal block, so a failure while
                        // dismissing skips this printout but still reaches the listener below.
                        error.printStackTrace();
                    }
                    catch ( Exception e )
                    {
                        e.printStackTrace();
                    }

                    // Same error mapping as in the GET calls: network and server errors become
                    // "Network Error", and any other error passes its possibly null message.
                    if(error instanceof NetworkError || error instanceof ServerError || error instanceof NetworkError)
                        iResponseListener.onErrorResponse("Network Error");
                    else
                        iResponseListener.onErrorResponse(error.getMessage());
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
        } );
        jsonReq.setShouldCache( false );
        requestQueue.add( jsonReq );
    }

    /**
     * Posts without a dialog and without a Context check. Exceptions thrown by the listener are
     * not caught in these callbacks, so they propagate into Volley.
     */
    public void postJson(String url, Map<String, Object> postMap, final IResponsePostListener iResponseListener)
    {

        JsonObjectRequest jsonReq = new JsonObjectRequest( Method.POST, url,
                new JSONObject( postMap ), new Response.Listener<JSONObject>()
        {

            @Override
            public void onResponse(JSONObject response)
            {
                System.out.println( "RestApiController.onResponse" + response.toString() );
                iResponseListener.onSuccessResponse( response );
            }
        }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                // The error's toString() output is printed before the error is mapped for the
                // listener.
                System.out.println( "RestApiController.onResponse" + error.toString() );
                if(error instanceof NetworkError || error instanceof ServerError || error instanceof NetworkError)
                    iResponseListener.onErrorResponse("Network Error");
                else
                    iResponseListener.onErrorResponse(error.getMessage());
            }
        } );
        jsonReq.setShouldCache( false );
        requestQueue.add( jsonReq );
    }

    /**
     * Sends the same POST as the overload above, with no dialog. It logs the request body before
     * queuing and prints nothing when an error arrives.
     */
    public void postJsonwithoutloader(String url, Map<String, Object> postMap, final IResponsePostListener iResponseListener)
    {
        System.out.println( "RestApiController.onResponse   " +new JSONObject( postMap ) );
        JsonObjectRequest jsonReq = new JsonObjectRequest( Method.POST, url,
                new JSONObject( postMap ), new Response.Listener<JSONObject>()
        {

            @Override
            public void onResponse(JSONObject response)
            {
                System.out.println( "RestApiController.onResponse" + response.toString() );
                iResponseListener.onSuccessResponse( response );


            }
        }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {



                // The error mapping is the same as in the other methods. Nothing is logged, so the
                // listener's message is the only trace of the failure.
                if(error instanceof NetworkError || error instanceof ServerError || error instanceof NetworkError)
                    iResponseListener.onErrorResponse("Network Error");
                else
                    iResponseListener.onErrorResponse(error.getMessage());
            }
        } );
        jsonReq.setShouldCache( false );
        requestQueue.add( jsonReq );
    }



    /**
     * GET without a dialog or a Context, for callers with no screen to draw on. The reply must
     * still be a JSON array.
     */
    public void get( String request, final IResponseListener iResponseListener )
    {
        System.out.println( "request =========== " + request );
        JsonArrayRequest jsonReq = new JsonArrayRequest( request, new Response.Listener<JSONArray>()
        {
            @Override
            public void onResponse(JSONArray response) {
                System.out.println( "OUTPUT  :              " + response.toString() );
                iResponseListener.onSuccessResponse( response );
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Network and server errors become "Network Error" after the stack trace is
                // printed. Any other error passes its own message.
                if(error instanceof NetworkError || error instanceof ServerError || error instanceof NetworkError)
                    iResponseListener.onErrorResponse("Network Error");
                else
                    iResponseListener.onErrorResponse(error.getMessage());
            }
        } );

        // Caching is turned off here as well, so repeated calls always reach the server.
        jsonReq.setShouldCache( false );
        requestQueue.add( jsonReq );
    }




}
