package app.report;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;

import app.reservation.FloorListResponse;
import app.reservation.FloorsListRequest;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.Result;

/**
 * Both methods declare an Object return and take a d over Result of the result as their last
 * parameter, after the request data.
 */
public interface ReportDataSource {
  Object fetchReportDocument(
      FloorsListRequest floorsListRequest,
      Continuation<? super Result<FloorListResponse>> continuation);

  Object buildCustomMap(
      Input location,
      String token,
      ParameterData parameterData,
      JsonElement currentState,
      List<Input> inputs,
      Continuation<? super Result<CustomMapTemplateModel>> continuation);
}
