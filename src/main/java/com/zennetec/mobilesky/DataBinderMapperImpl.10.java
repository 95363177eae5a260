package com.zennetec.mobilesky;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;

/**
 * Binding mapper for this package. The nested table maps a numeric binding id back to the name of
 * its bound property.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps numeric binding ids to the names of the bound properties.
  private static class BindingNames {
    /**
     * The capacity of 146 equals the number of entries, ids 0 through 145, so filling the table
     * never makes the array grow. If ids are added past 145, raise this count with them, or the
     * backing arrays are reallocated while the class loads.
     */
    static final SparseArray<String> propertyNames = new SparseArray<>(146);
    static {
      // Id 0 is the data binding "_all" id, which signals that every property of the bound object
      // changed. It stays at 0 and does not sort alphabetically with the other names.
      propertyNames.put(0, "_all");
      // From 1 on, ids follow the alphabetical order of the names with no gaps. Keys therefore
      // arrive in ascending order, and each put appends at the end of the SparseArray instead of
      // shifting earlier entries. Lookup is a binary search over these keys. An id with no entry,
      // such as 146 or any negative value, makes get return null rather than throw.
      propertyNames.put(1, "actionHandler");
      propertyNames.put(2, "activityModel");
      propertyNames.put(3, "activityType");
      propertyNames.put(4, "alertModel");
      propertyNames.put(5, "apiCount");
      propertyNames.put(6, "attachedFile");
      propertyNames.put(7, "attachmentCellModel");
      propertyNames.put(8, "attachmentModel");
      propertyNames.put(9, "backButtonIsVisible");
      propertyNames.put(10, "backgroundColor");
      propertyNames.put(11, "bgColor");
      propertyNames.put(12, "borderColor");
      propertyNames.put(13, "boxFilter");
      propertyNames.put(14, "buttonModel");
      propertyNames.put(15, "cellFilter");
      propertyNames.put(16, "checked");
      propertyNames.put(17, "choiceActionHandler");
      propertyNames.put(18, "count");
      propertyNames.put(19, "currentUser");
      propertyNames.put(20, "customMapTemplateItem");
      propertyNames.put(21, "date");
      propertyNames.put(22, "dateFilter");
      propertyNames.put(23, "defaultValue");
      propertyNames.put(24, "disabled");
      propertyNames.put(25, "disabledBackgroundColor");
      propertyNames.put(26, "disabledTextColor");
      propertyNames.put(27, "doesSearchBarHaveFocus");
      propertyNames.put(28, "durationFilter");
      propertyNames.put(29, "enableOkButton");
      propertyNames.put(30, "environmentModel");
      propertyNames.put(31, "fileVault");
      propertyNames.put(32, "filtersModel");
      propertyNames.put(33, "floorSwitcherItem");
      propertyNames.put(34, "footerText");
      // Each name maps to exactly one id. Names that look alike, such as "fv" and "fileVault" or
      // "vm" and "viewModel", are separate properties with separate ids.
      propertyNames.put(35, "fv");
      propertyNames.put(36, "hasError");
      propertyNames.put(37, "initialRequestsLoaded");
      propertyNames.put(38, "input");
      propertyNames.put(39, "isAccessibilityEnabled");
      propertyNames.put(40, "isAllSegmentSelected");
      propertyNames.put(41, "isApplyEnabled");
      propertyNames.put(42, "isAscending");
      propertyNames.put(43, "isAttachmentAllowForExtUsers");
      propertyNames.put(44, "isBottomProgressVisible");
      propertyNames.put(45, "isClearEnabled");
      propertyNames.put(46, "isDocumentModifiedOffline");
      propertyNames.put(47, "isDynamicForm");
      propertyNames.put(48, "isEditTextFocusable");
      propertyNames.put(49, "isEnabled");
      propertyNames.put(50, "isFailed");
      propertyNames.put(51, "isFinished");
      propertyNames.put(52, "isFirstSegmentSticky");
      propertyNames.put(53, "isHorizontal");
      propertyNames.put(54, "isLoading");
      propertyNames.put(55, "isMapDisplay");
      propertyNames.put(56, "isMultiselect");
      propertyNames.put(57, "isNonPDF");
      propertyNames.put(58, "isNotInline");
      propertyNames.put(59, "isOffline");
      propertyNames.put(60, "isRange");
      propertyNames.put(61, "isSaveVisible");
      propertyNames.put(62, "isSearchEnabled");
      propertyNames.put(63, "isSectionBig");
      propertyNames.put(64, "isSelected");
      propertyNames.put(65, "isSingleCell");
      propertyNames.put(66, "isSortingFragment");
      propertyNames.put(67, "isSubmitBtnEnabled");
      propertyNames.put(68, "isTimeEnabled");
      propertyNames.put(69, "item");
      propertyNames.put(70, "itemSectionModel");
      propertyNames.put(71, "itemSorting");
      propertyNames.put(72, "label");
      propertyNames.put(73, "legendColor");
      propertyNames.put(74, "legendTitle");
      propertyNames.put(75, "listFilter");
      propertyNames.put(76, "maxLength");
      propertyNames.put(77, "mediaSectionModel");
      propertyNames.put(78, "mediaType");
      propertyNames.put(79, "model");
      propertyNames.put(80, "name");
      propertyNames.put(81, "navigationModel");
      propertyNames.put(82, "networkColor");
      propertyNames.put(83, "newUpdateMessage");
      propertyNames.put(84, "noneValueText");
      propertyNames.put(85, "notification");
      propertyNames.put(86, "numberOfSelectedMultiChoiceItems");
      propertyNames.put(87, "numberOfSelectedReferenceListItems");
      propertyNames.put(88, "offlineDisabled");
      propertyNames.put(89, "offlineModeTracker");
      propertyNames.put(90, "outboxItem");
      propertyNames.put(91, "paScoreModel");
      propertyNames.put(92, "page");
      propertyNames.put(93, "pagesCount");
      propertyNames.put(94, "param");
      propertyNames.put(95, "parameterCustomMapFloorSwitcherItem");
      propertyNames.put(96, "parameterTemplateModel");
      propertyNames.put(97, "parameterViewModel");
      propertyNames.put(98, "parentViewModel");
      propertyNames.put(99, "participant");
      propertyNames.put(100, "path");
      propertyNames.put(101, "position");
      propertyNames.put(102, "primaryColor");
      propertyNames.put(103, "rankingActionHandler");
      propertyNames.put(104, "redirection");
      propertyNames.put(105, "referenceListActionHandler");
      propertyNames.put(106, "referenceListInputAvailable");
      propertyNames.put(107, "report");
      propertyNames.put(108, "reportModel");
      propertyNames.put(109, "responseTime");
      propertyNames.put(110, "resultCountMessage");
      propertyNames.put(111, "resultCountMessageVisible");
      propertyNames.put(112, "scanType");
      propertyNames.put(113, "section");
      propertyNames.put(114, "sectionModel");
      propertyNames.put(115, "sectionTitle");
      propertyNames.put(116, "selectedChoiceSize");
      propertyNames.put(117, "selectedItemDisplayValue");
      propertyNames.put(118, "serverColor");
      propertyNames.put(119, "shouldShowEmptyState");
      propertyNames.put(120, "shouldShowErrorPage");
      propertyNames.put(121, "shouldShowMultiSelectSegmentButtons");
      propertyNames.put(122, "showToolbar");
      propertyNames.put(123, "singleScoreReportModel");
      propertyNames.put(124, "sliderFilter");
      propertyNames.put(125, "sqlCount");
      propertyNames.put(126, "startDragListener");
      propertyNames.put(127, "submitButtonEnabled");
      propertyNames.put(128, "tabsNeeded");
      propertyNames.put(129, "textColor");
      propertyNames.put(130, "textFilter");
      // This is the highest id. The table holds 146 names in total, matching the capacity given
      // above.
      propertyNames.put(131, "theme");
      propertyNames.put(132, "themeColor");
      propertyNames.put(133, "themeColors");
      propertyNames.put(134, "title");
      propertyNames.put(135, "titleText");
      propertyNames.put(136, "traceDuration");
      propertyNames.put(137, "traceName");
      propertyNames.put(138, "transactionDetailWrapper");
      propertyNames.put(139, "uploadFile");
      propertyNames.put(140, "url");
      propertyNames.put(141, "user");
      propertyNames.put(142, "value");
      propertyNames.put(143, "viewModel");
      propertyNames.put(144, "vm");
      propertyNames.put(145, "webColor");
    }
  }
}
