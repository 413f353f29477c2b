/*
 * Creates the single ApiInterface service the app calls through, built the first time the object
 * is touched. Every request runs through one OkHttp client that pins certificates for the backend
 * host pattern, waits up to 180 s to connect and read, passes the backend interceptor and then
 * gains auth and app headers. Replies decode through the scalars converter for String types and
 * Gson for the rest, and a 401 while a token is stored marks that token invalid.
 */
package com.application.ui.kotlin.retrofit

import android.content.Context

import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.application.ui.kotlin.activity.custom_course.utils.CourseDetailDataDeserializer
import com.application.utils.ApplicationLoader
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import unnamed.HttpClient2

object RetrofitAPIClient {

    /**
     * Assigned in init but declared var, so other code may replace the service instance.
     */
    var apiService: ApiInterface

    /**
     * Runs on first access to the object, so ApplicationLoader must already hold the application
     * by then.
     */
    init {
        apiService = getRetrofitClient(ApplicationLoader.getApplication()).create(ApiInterface::class.java)
    }


    @JvmStatic
    fun getRetrofitClient(context: Context): Retrofit {
        val gson = GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(
                CourseDetailData::class.java,
                CourseDetailDataDeserializer()
            )
            .create()
        // Converter order matters: Retrofit asks the scalars factory first, which only claims
        // String and primitive types, so every other type falls through to Gson.
        val retrofit = Retrofit.Builder()
            .client(initOkHttpClient(context))
            .baseUrl("https://app.example/api/")
            .addConverterFactory(ScalarsConverterFactory.create()) // Add ScalarsConverterFactory for handling JSON Strings
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit
    }


    private fun initOkHttpClient(context: Context): OkHttpClient {
        ApplicationLoader.getInstance().appComponent
        // A connection to a host matching the pattern succeeds if any one of these pins matches a
        // certificate in its chain; hosts outside the pattern are not pinned.
        val certificatePinner = CertificatePinner.Builder()
            .add(
                "*.example",
                "sha256/5n+omYIag7SL8s74TkkmIbFPiyOPnTlmu01FCg0nu3E"
            )
            .add(
                "*.example",
                "sha256/klO23nT2ehFDXCfx3eHTDRESMz3asj1muO+4aIdjiuY"
            )
            .add(
                "*.example",
                "sha256/grX4Ta9HpZx6tSHkmCrvpApTQGo67CYDnvprLg5yRME"
            )
            .add(
                "*.example",
                "sha256/47DEQpj8HBSa+/TImW+5JCeuQeRkm5NMpJWZG3hSuFU="
            )
            .add(
                "*.example",
                "sha256/nDNi/td+UaTph53wAMoGLrr1aq/Gtgee7o9vn4oQ+qk="
            )
            .add(
                "*.example",
                "sha256/3G0vT5Lk+DA0FewFEfep/xG9tmF4OcX0gzOzrni1NIU="
            )
            .add(
                "*.example",
                "sha256/HHfSNFckjWrjpS6v9/XETH3FDJS1sc0R9aAeRn6Zfos="
            )
            .add(
                "*.example",
                "sha256/dlZVJ8ngHryUR+2FvrCvxLf1SwIXX+462pzlSQGqLuI="
            )


            .build()

        // Interceptors run in the order added, so BACKEND_INTERCEPTOR sees each request before the
        // headers below exist and sees the response after the 401 check; the token is read per
        // request, so a new token needs no client rebuild.
        val client =
            OkHttpClient().newBuilder().readTimeout(
                180,
                TimeUnit.SECONDS
            )
                .certificatePinner(certificatePinner)
                .addInterceptor(HttpClient2.BACKEND_INTERCEPTOR)
                .addInterceptor { chain ->
                    chain.proceed(
                        chain.request().newBuilder().addHeader(
                            "Authorization",
                            "Bearer ${
                                ApplicationLoader.getInstance().appComponent.getAccessToken()
                            }"
                        ).addHeader(
                            "Accept",
                            "application/json"
                        ).addHeader(
                            "ReadFromCache", "false"
                        ).addHeader(
                            "ApplicationID", "YOUR_APPLICATION_ID"
                        )
                            .addHeader(
                                "ApplicationVersion", "3.3.5"

                            )
                            .addHeader(
                                "Platform", "Android"
                            )
                            .build()
                    ).also {
                        // A 401 to a signed-in user's request: the server no longer holds the session.
                        if (it.code == 401 && !ApplicationLoader.getInstance().appComponent.getAccessToken().isNullOrEmpty()) {
                            // Only the flag is set; the 401 response itself still returns to the
                            // caller.
                            ApplicationLoader.getInstance().appComponent.setInValidToken(true)
                        }
                    }
                }
                .connectTimeout(180, TimeUnit.SECONDS)
                .build()
        return client
    }


}
