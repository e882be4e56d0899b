/*
 * Declares a Retrofit GET call that takes its full URL on each call and converts the body into a
 * ResponseModel.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util;

import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.model.ResponseModel;

import retrofit2.Call;
import retrofit2.http.Url;
import retrofit2.http.GET;

public interface RingtoneApi {

    @GET
    Call<ResponseModel> fetchResponse(@Url String url);

}
