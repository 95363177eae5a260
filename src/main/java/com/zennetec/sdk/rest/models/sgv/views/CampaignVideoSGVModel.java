package com.zennetec.sdk.rest.models.sgv.views;

/**
 * The video of a campaign card.
 */
public class CampaignVideoSGVModel extends SGVModel {
}
