package app.report;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;

import app.reservation.FloorListResponse;
import app.reservation.FloorsListRequest;

import cp.d;

import java.util.List;

import zo.n_2;

/**
 * Both methods declare an Object return and take a d over n_2 of the result as their last
 * parameter, after the request data.
 */
public interface ReportDataSource {
  Object fetchReportDocument(
      FloorsListRequest floorsListRequest,
      d<? super n_2<FloorListResponse>> continuation);

  Object buildCustomMap(
      Input location,
      String token,
      ParameterData parameterData,
      JsonElement currentState,
      List<Input> inputs,
      d<? super n_2<CustomMapTemplateModel>> continuation);
}
