package com.zennetec.sdk.rest.models.sgv.views;

/**
 * The kinds of view of an item view; each names the class it is read into.
 */
public enum SGVType {
    LINEAR_LAYOUT("linear_layout", LinearLayoutSGVModel.class),
    // The map markers' built-in card layout (app.map.cluster.SgvModels) names its groups "ViewGroup".
    VIEW_GROUP("ViewGroup", LinearLayoutSGVModel.class),
    TEXT("text", TextSGVModel.class),
    HTML_TEXT("html_text", TextSGVModel.class),
    IMAGE("image", ImageSGVModel.class),
    BUTTON("button", ButtonSGVModel.class),
    VIDEO("video", VideoSGVModel.class),
    VIDEO_PREVIEW("video_preview", VideoPreviewSGVModel.class),
    MEDIA_IMAGE("media_image", CampaignImageSGVModel.class),
    MEDIA_VIDEO("media_video", CampaignVideoSGVModel.class),
    OPACITY("opacity", OpacitySGV.class),
    VIEW("view", null);

    private final String value;
    private final Class<? extends SGVModel> classOf;

    SGVType(String value, Class<? extends SGVModel> classOf) {
        this.value = value;
        this.classOf = classOf;
    }

    public String getValue() {
        return value;
    }

    public Class<? extends SGVModel> getClassOf() {
        return classOf;
    }

    /**
     * Ignores case; null or any other text is VIEW, which is not drawn.
     */
    public static SGVType parse(String type) {
        for (SGVType sgvType : values()) {
            if (sgvType.value.equalsIgnoreCase(type)) {
                return sgvType;
            }
        }
        return VIEW;
    }
}
