/*
 * Stores StartSessionInformation objects in one SQLite table through Room, flattening every nested
 * settings object into 72 columns on write and rebuilding the nested objects on read. The
 * constructor prepares four reusable statements: insert-or-replace, a delete and an update that
 * both match on the singleton column, and delete-all. Each write method wraps one of these
 * statements in a database transaction, so a failure rolls back the whole call. Reads come in two
 * forms that use the same column mapping: get returns the first row once, and getFlowable runs the
 * query again whenever the table changes.
 */
package com.zennetec.nowchat.repo;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennetec.nowchat.network.BrandingProperties;
import com.zennetec.nowchat.network.BrandingSettingsContainer;
import com.zennetec.nowchat.network.ContactMenuSettings;
import com.zennetec.nowchat.network.ContactMenuSettingsItem;
import com.zennetec.nowchat.network.ContactSettings;
import com.zennetec.nowchat.network.ContactSettingsField;
import com.zennetec.nowchat.network.ContextualActionControl;
import com.zennetec.nowchat.network.SessionSettings;
import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.network.SupportQueue;
import com.zennetec.nowchat.network.UiMetadata;
import com.zennetec.nowchat.network.VirtualAgentProfile;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Each public method below overrides the abstract SessionInformationDao, so callers that hold the
 * abstract type reach these bodies. An instance keeps its own prepared statements, all bound to
 * the database passed to its constructor. Every statement and query here touches only the
 * StartSessionInformation table, so this class is the single place where that table's column
 * layout meets the Java object graph.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionInformationDao_Impl extends SessionInformationDao {
  // Every statement, transaction and query in this class runs against this database. The write
  // methods call beginTransaction and endTransaction on it directly. The adapters were built with
  // the same instance, so the statements they execute run inside that open transaction instead of
  // committing on their own.
  private final RoomDatabase __db;

  // Serialises the two values that have no columns of their own: the contact menu item list and
  // the UI metadata object. The binders call the ToString direction and both query paths call the
  // matching StringTo direction. If one half of a pair changes without the other, stored rows no
  // longer read back as the objects that were written.
  private final Converters __converters = new Converters();

  // Holds the INSERT OR REPLACE statement and its 72-slot binder. The single, varargs and list
  // insert methods all run through this one adapter, so a change to its column list or binder
  // affects all three.
  private final EntityInsertionAdapter<StartSessionInformation> __insertionAdapterOfStartSessionInformation;

  // Removes rows by the singleton value of the item passed in. None of the item's other 71 columns
  // play any part in choosing which row goes.
  private final EntityDeletionOrUpdateAdapter<StartSessionInformation> __deletionAdapterOfStartSessionInformation;

  // Rewrites all 72 columns of the row whose singleton matches the item. Only the varargs update
  // method uses it, and that method can pass several items in one call.
  private final EntityDeletionOrUpdateAdapter<StartSessionInformation> __updateAdapterOfStartSessionInformation;

  // Parameterless delete of every row. deleteAll acquires it and releases it around each call, so
  // the compiled statement is reused rather than rebuilt.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the four statement holders but runs no SQL. Each anonymous subclass only supplies
  // createQuery, plus bind where parameters exist. Room compiles the SQL text when a method first
  // acquires the statement, so a column list that does not match the table shows up on the first
  // write, not here.
  public SessionInformationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStartSessionInformation = new EntityInsertionAdapter<StartSessionInformation>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the meaning of every placeholder: slot N in bind must hold the Nth
        // column named here. Slots 1–11 hold top-level fields, 12–24 the session settings, 25–29
        // the support queue, 30–70 the branding settings and 71–72 the contextual action control.
        // Under OR REPLACE, SQLite first deletes any existing row that the new row would clash
        // with on a uniqueness constraint and then inserts. Writing an item whose key is already
        // stored therefore overwrites that row instead of throwing.
        return "INSERT OR REPLACE INTO `StartSessionInformation` (`sessionId`,`consumerId`,`consumerAccountId`,`conversationId`,`channelId`,`taskId`,`liveAgentOnlyMode`,`singleton`,`csrfToken`,`lastReadMessageId`,`syncReadStatusFrequency`,`voiceEnabled`,`textDirection`,`liveAgentEnabled`,`session_settings_avatar`,`contact_settings_status`,`contact_settings_email_label`,`contact_settings_email_value`,`contact_settings_phone_label`,`contact_settings_phone_value`,`contact_settings_link_label`,`contact_settings_link_value`,`contact_settings_text_label`,`contact_settings_text_value`,`type`,`active`,`averageWaitTime`,`sysId`,`queueAmbChannel`,`avatar`,`display`,`contactMenu`,`status`,`email_label`,`email_value`,`phone_label`,`phone_value`,`link_label`,`link_value`,`text_label`,`text_value`,`agent_bubble_bg_color`,`agent_bubble_font_color`,`bg_color`,`bot_bubble_bg_color`,`bot_bubble_font_color`,`bubble_bg_color`,`bubble_font_color`,`button_bg_color`,`category_bg_color`,`category_font_color`,`disabled_link_color`,`header_bg_color`,`header_font_color`,`header_label`,`input_bg_color`,`link_color`,`load_animation_color`,`menu_icon_color`,`menu_title`,`msg_delay`,`notification_bg_color`,`notification_txt_color`,`requestor_client_version`,`seperator_color`,`system_message_color`,`timestamp_color`,`type_presence_delay`,`va_logo`,`va_profile`,`uiType`,`uiMetadata`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartSessionInformation value) {
        // The six identifier strings go to slots 1–6 in column order. A null getter result is
        // stored as SQL NULL, and both query paths check isNull before getString, so null comes
        // back as null.
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
        if (value.getConsumerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConsumerId());
        }
        if (value.getConsumerAccountId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConsumerAccountId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConversationId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChannelId());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTaskId());
        }
        // Tri-state Boolean encoding used for every flag in this table: null stays NULL, true
        // becomes 1 and false becomes 0. The read side reverses it with value != 0. A stored 1
        // reads as true, 0 as false and NULL as null. The three states survive the round trip only
        // because null goes through bindNull instead of being folded into 0.
        final Integer _tmp;
        if (value.getLiveAgentOnlyMode() == null) {
          _tmp = null;
        } else {
          _tmp = value.getLiveAgentOnlyMode() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // singleton is a primitive int, so it has no null branch and is always bound. It is also
        // the only value the delete and update statements use to find a row. Two items with the
        // same singleton therefore address the same stored row.
        stmt.bindLong(8, value.getSingleton());
        // csrfToken and lastReadMessageId follow the same null-or-text rule as slots 1–6 and are
        // stored without any transformation.
        if (value.getCsrfToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCsrfToken());
        }
        if (value.getLastReadMessageId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastReadMessageId());
        }
        // syncReadStatusFrequency is a primitive long and is bound as given. Both query paths read
        // the column with getLong, so the full 64-bit value survives the round trip.
        stmt.bindLong(11, value.getSyncReadStatusFrequency());
        // Session settings occupy slots 12–24: voiceEnabled at 12, textDirection at 13,
        // liveAgentEnabled at 14, the profile avatar at 15 and the contact settings at 16–24. Of
        // the VirtualAgentProfile, only getAvatar is read here, and the read side rebuilds the
        // profile from that single value.
        final SessionSettings _tmpSettings = value.getSettings();
        if (_tmpSettings != null) {
          final Integer _tmp_1;
          if (_tmpSettings.getVoiceEnabled() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _tmpSettings.getVoiceEnabled() ? 1 : 0;
          }
          if (_tmp_1 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmp_1);
          }
          if (_tmpSettings.getTextDirection() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpSettings.getTextDirection());
          }
          final Integer _tmp_2;
          if (_tmpSettings.getLiveAgentEnabled() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpSettings.getLiveAgentEnabled() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_2);
          }
          // A null profile and a profile whose avatar is null both store NULL in slot 15. The read
          // side turns that NULL into a null profile, so a profile with a null avatar comes back
          // as null rather than as a profile object.
          final VirtualAgentProfile _tmpVirtualAgentProfile = _tmpSettings.getVirtualAgentProfile();
          if (_tmpVirtualAgentProfile != null) {
            if (_tmpVirtualAgentProfile.getAvatar() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpVirtualAgentProfile.getAvatar());
            }
          } else {
            stmt.bindNull(15);
          }
          // Contact settings fill slots 16–24 in the order status, email, phone, link, text, with
          // each field taking a label slot followed by a value slot. These columns carry the
          // contact_settings_ prefix. The prefix keeps them apart from the branding contact
          // settings, which use the same field names without a prefix at 33–41.
          final ContactSettings _tmpContactSettings = _tmpSettings.getContactSettings();
          if (_tmpContactSettings != null) {
            final Integer _tmp_3;
            if (_tmpContactSettings.getStatus() == null) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _tmpContactSettings.getStatus() ? 1 : 0;
            }
            if (_tmp_3 == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindLong(16, _tmp_3);
            }
            // Each ContactSettingsField writes its label and its value separately. Example: an
            // email field with a label and a null value stores the label text at 17 and NULL at
            // 18. On reading, that field is rebuilt because one of its two columns is non-null,
            // and its value is null again.
            final ContactSettingsField _tmpEmail = _tmpContactSettings.getEmail();
            if (_tmpEmail != null) {
              if (_tmpEmail.getLabel() == null) {
                stmt.bindNull(17);
              } else {
                stmt.bindString(17, _tmpEmail.getLabel());
              }
              if (_tmpEmail.getValue() == null) {
                stmt.bindNull(18);
              } else {
                stmt.bindString(18, _tmpEmail.getValue());
              }
            } else {
              // A missing email field stores two NULLs. So does a field whose label and value are
              // both null, and both cases read back as a null field.
              stmt.bindNull(17);
              stmt.bindNull(18);
            }
            final ContactSettingsField _tmpPhone = _tmpContactSettings.getPhone();
            if (_tmpPhone != null) {
              if (_tmpPhone.getLabel() == null) {
                stmt.bindNull(19);
              } else {
                stmt.bindString(19, _tmpPhone.getLabel());
              }
              if (_tmpPhone.getValue() == null) {
                stmt.bindNull(20);
              } else {
                stmt.bindString(20, _tmpPhone.getValue());
              }
            } else {
              stmt.bindNull(19);
              stmt.bindNull(20);
            }
            final ContactSettingsField _tmpLink = _tmpContactSettings.getLink();
            if (_tmpLink != null) {
              if (_tmpLink.getLabel() == null) {
                stmt.bindNull(21);
              } else {
                stmt.bindString(21, _tmpLink.getLabel());
              }
              if (_tmpLink.getValue() == null) {
                stmt.bindNull(22);
              } else {
                stmt.bindString(22, _tmpLink.getValue());
              }
            } else {
              stmt.bindNull(21);
              stmt.bindNull(22);
            }
            final ContactSettingsField _tmpText = _tmpContactSettings.getText();
            if (_tmpText != null) {
              if (_tmpText.getLabel() == null) {
                stmt.bindNull(23);
              } else {
                stmt.bindString(23, _tmpText.getLabel());
              }
              if (_tmpText.getValue() == null) {
                stmt.bindNull(24);
              } else {
                stmt.bindString(24, _tmpText.getValue());
              }
            } else {
              stmt.bindNull(23);
              stmt.bindNull(24);
            }
          } else {
            // With no contact settings, all nine slots 16–24 are NULL, status included. A contact
            // settings object whose status is null and whose four fields are all absent writes the
            // same nine NULLs, so it reads back as null contact settings.
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
            stmt.bindNull(24);
          }
        } else {
          // With no settings at all, the thirteen slots 12–24 are bound NULL one by one. The list
          // has to cover exactly the slots the non-null branch writes, so that this path also
          // gives every slot a value for the current item.
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // The support queue maps to slots 25–29: type, active, averageWaitTime, sysId and
        // queueAmbChannel. All of these are strings except active. averageWaitTime is stored as
        // text, so no numeric parsing or unit conversion happens anywhere in this class.
        final SupportQueue _tmpSupportQueue = value.getSupportQueue();
        if (_tmpSupportQueue != null) {
          if (_tmpSupportQueue.getType() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpSupportQueue.getType());
          }
          // active uses the same NULL/1/0 encoding as the other flags, so false is stored as 0 and
          // still counts as a present value when the queue is read back.
          final Integer _tmp_4;
          if (_tmpSupportQueue.getActive() == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmpSupportQueue.getActive() ? 1 : 0;
          }
          if (_tmp_4 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmp_4);
          }
          if (_tmpSupportQueue.getAverageWaitTime() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpSupportQueue.getAverageWaitTime());
          }
          if (_tmpSupportQueue.getSysId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpSupportQueue.getSysId());
          }
          if (_tmpSupportQueue.getQueueAmbChannel() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpSupportQueue.getQueueAmbChannel());
          }
        } else {
          // A null queue stores five NULLs, and a queue whose five members are all null stores the
          // same five NULLs. Both cases read back as a null SupportQueue.
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        // Branding settings span slots 30–70: the branding profile avatar at 30, contact menu
        // settings at 31–32, contact settings at 33–41 and the 29 branding properties at 42–70.
        // Each of the four parts is checked for null separately, so any of them can be absent
        // while the others are still stored.
        final BrandingSettingsContainer _tmpBrandingSettings = value.getBrandingSettings();
        if (_tmpBrandingSettings != null) {
          final VirtualAgentProfile _tmpVirtualAgentProfile_1 = _tmpBrandingSettings.getVirtualAgentProfile();
          if (_tmpVirtualAgentProfile_1 != null) {
            if (_tmpVirtualAgentProfile_1.getAvatar() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _tmpVirtualAgentProfile_1.getAvatar());
            }
          } else {
            stmt.bindNull(30);
          }
          // Contact menu settings use two slots: display as NULL/1/0 at 31, and the whole item
          // list at 32 as a single string produced by the converter.
          final ContactMenuSettings _tmpContactMenuSettings = _tmpBrandingSettings.getContactMenuSettings();
          if (_tmpContactMenuSettings != null) {
            final Integer _tmp_5;
            if (_tmpContactMenuSettings.getDisplay() == null) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _tmpContactMenuSettings.getDisplay() ? 1 : 0;
            }
            if (_tmp_5 == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindLong(31, _tmp_5);
            }
            // The item list goes to the converter even when it is null, and whatever string comes
            // back is stored. A null result becomes NULL. The query paths pass the column text
            // back through convertStringToContactMenuSettingsItemList, so the two methods must
            // agree on the stored format.
            final String _tmp_6 = __converters.convertContactMenuSettingsItemListToString(_tmpContactMenuSettings.getContactMenu());
            if (_tmp_6 == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindString(32, _tmp_6);
            }
          } else {
            stmt.bindNull(31);
            stmt.bindNull(32);
          }
          // The branding contact settings repeat the status-plus-four-fields layout at 33–41, but
          // in the unprefixed columns status, email_label, email_value and so on. Swapping these
          // slots with 16–24 would exchange the two contact settings objects the next time the row
          // is read.
          final ContactSettings _tmpContactSettings_1 = _tmpBrandingSettings.getContactSettings();
          if (_tmpContactSettings_1 != null) {
            final Integer _tmp_7;
            if (_tmpContactSettings_1.getStatus() == null) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _tmpContactSettings_1.getStatus() ? 1 : 0;
            }
            if (_tmp_7 == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindLong(33, _tmp_7);
            }
            final ContactSettingsField _tmpEmail_1 = _tmpContactSettings_1.getEmail();
            if (_tmpEmail_1 != null) {
              if (_tmpEmail_1.getLabel() == null) {
                stmt.bindNull(34);
              } else {
                stmt.bindString(34, _tmpEmail_1.getLabel());
              }
              if (_tmpEmail_1.getValue() == null) {
                stmt.bindNull(35);
              } else {
                stmt.bindString(35, _tmpEmail_1.getValue());
              }
            } else {
              stmt.bindNull(34);
              stmt.bindNull(35);
            }
            final ContactSettingsField _tmpPhone_1 = _tmpContactSettings_1.getPhone();
            if (_tmpPhone_1 != null) {
              if (_tmpPhone_1.getLabel() == null) {
                stmt.bindNull(36);
              } else {
                stmt.bindString(36, _tmpPhone_1.getLabel());
              }
              if (_tmpPhone_1.getValue() == null) {
                stmt.bindNull(37);
              } else {
                stmt.bindString(37, _tmpPhone_1.getValue());
              }
            } else {
              stmt.bindNull(36);
              stmt.bindNull(37);
            }
            final ContactSettingsField _tmpLink_1 = _tmpContactSettings_1.getLink();
            if (_tmpLink_1 != null) {
              if (_tmpLink_1.getLabel() == null) {
                stmt.bindNull(38);
              } else {
                stmt.bindString(38, _tmpLink_1.getLabel());
              }
              if (_tmpLink_1.getValue() == null) {
                stmt.bindNull(39);
              } else {
                stmt.bindString(39, _tmpLink_1.getValue());
              }
            } else {
              stmt.bindNull(38);
              stmt.bindNull(39);
            }
            final ContactSettingsField _tmpText_1 = _tmpContactSettings_1.getText();
            if (_tmpText_1 != null) {
              if (_tmpText_1.getLabel() == null) {
                stmt.bindNull(40);
              } else {
                stmt.bindString(40, _tmpText_1.getLabel());
              }
              if (_tmpText_1.getValue() == null) {
                stmt.bindNull(41);
              } else {
                stmt.bindString(41, _tmpText_1.getValue());
              }
            } else {
              stmt.bindNull(40);
              stmt.bindNull(41);
            }
          } else {
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
            stmt.bindNull(37);
            stmt.bindNull(38);
            stmt.bindNull(39);
            stmt.bindNull(40);
            stmt.bindNull(41);
          }
          // The 29 branding properties are all strings. They go to slots 42–70 in the column-list
          // order, from agent_bubble_bg_color through va_profile. Values such as msg_delay and
          // type_presence_delay are stored as text without parsing. Adding a property means a new
          // column in the INSERT and UPDATE text, a new slot in both binders, and a new read in
          // both query methods.
          final BrandingProperties _tmpBrandingProperties = _tmpBrandingSettings.getBrandingProperties();
          if (_tmpBrandingProperties != null) {
            if (_tmpBrandingProperties.getAgent_bubble_bg_color() == null) {
              stmt.bindNull(42);
            } else {
              stmt.bindString(42, _tmpBrandingProperties.getAgent_bubble_bg_color());
            }
            if (_tmpBrandingProperties.getAgent_bubble_font_color() == null) {
              stmt.bindNull(43);
            } else {
              stmt.bindString(43, _tmpBrandingProperties.getAgent_bubble_font_color());
            }
            if (_tmpBrandingProperties.getBg_color() == null) {
              stmt.bindNull(44);
            } else {
              stmt.bindString(44, _tmpBrandingProperties.getBg_color());
            }
            if (_tmpBrandingProperties.getBot_bubble_bg_color() == null) {
              stmt.bindNull(45);
            } else {
              stmt.bindString(45, _tmpBrandingProperties.getBot_bubble_bg_color());
            }
            if (_tmpBrandingProperties.getBot_bubble_font_color() == null) {
              stmt.bindNull(46);
            } else {
              stmt.bindString(46, _tmpBrandingProperties.getBot_bubble_font_color());
            }
            if (_tmpBrandingProperties.getBubble_bg_color() == null) {
              stmt.bindNull(47);
            } else {
              stmt.bindString(47, _tmpBrandingProperties.getBubble_bg_color());
            }
            if (_tmpBrandingProperties.getBubble_font_color() == null) {
              stmt.bindNull(48);
            } else {
              stmt.bindString(48, _tmpBrandingProperties.getBubble_font_color());
            }
            if (_tmpBrandingProperties.getButton_bg_color() == null) {
              stmt.bindNull(49);
            } else {
              stmt.bindString(49, _tmpBrandingProperties.getButton_bg_color());
            }
            if (_tmpBrandingProperties.getCategory_bg_color() == null) {
              stmt.bindNull(50);
            } else {
              stmt.bindString(50, _tmpBrandingProperties.getCategory_bg_color());
            }
            if (_tmpBrandingProperties.getCategory_font_color() == null) {
              stmt.bindNull(51);
            } else {
              stmt.bindString(51, _tmpBrandingProperties.getCategory_font_color());
            }
            if (_tmpBrandingProperties.getDisabled_link_color() == null) {
              stmt.bindNull(52);
            } else {
              stmt.bindString(52, _tmpBrandingProperties.getDisabled_link_color());
            }
            if (_tmpBrandingProperties.getHeader_bg_color() == null) {
              stmt.bindNull(53);
            } else {
              stmt.bindString(53, _tmpBrandingProperties.getHeader_bg_color());
            }
            if (_tmpBrandingProperties.getHeader_font_color() == null) {
              stmt.bindNull(54);
            } else {
              stmt.bindString(54, _tmpBrandingProperties.getHeader_font_color());
            }
            if (_tmpBrandingProperties.getHeader_label() == null) {
              stmt.bindNull(55);
            } else {
              stmt.bindString(55, _tmpBrandingProperties.getHeader_label());
            }
            if (_tmpBrandingProperties.getInput_bg_color() == null) {
              stmt.bindNull(56);
            } else {
              stmt.bindString(56, _tmpBrandingProperties.getInput_bg_color());
            }
            if (_tmpBrandingProperties.getLink_color() == null) {
              stmt.bindNull(57);
            } else {
              stmt.bindString(57, _tmpBrandingProperties.getLink_color());
            }
            if (_tmpBrandingProperties.getLoad_animation_color() == null) {
              stmt.bindNull(58);
            } else {
              stmt.bindString(58, _tmpBrandingProperties.getLoad_animation_color());
            }
            if (_tmpBrandingProperties.getMenu_icon_color() == null) {
              stmt.bindNull(59);
            } else {
              stmt.bindString(59, _tmpBrandingProperties.getMenu_icon_color());
            }
            if (_tmpBrandingProperties.getMenu_title() == null) {
              stmt.bindNull(60);
            } else {
              stmt.bindString(60, _tmpBrandingProperties.getMenu_title());
            }
            if (_tmpBrandingProperties.getMsg_delay() == null) {
              stmt.bindNull(61);
            } else {
              stmt.bindString(61, _tmpBrandingProperties.getMsg_delay());
            }
            if (_tmpBrandingProperties.getNotification_bg_color() == null) {
              stmt.bindNull(62);
            } else {
              stmt.bindString(62, _tmpBrandingProperties.getNotification_bg_color());
            }
            if (_tmpBrandingProperties.getNotification_txt_color() == null) {
              stmt.bindNull(63);
            } else {
              stmt.bindString(63, _tmpBrandingProperties.getNotification_txt_color());
            }
            if (_tmpBrandingProperties.getRequestor_client_version() == null) {
              stmt.bindNull(64);
            } else {
              stmt.bindString(64, _tmpBrandingProperties.getRequestor_client_version());
            }
            if (_tmpBrandingProperties.getSeperator_color() == null) {
              stmt.bindNull(65);
            } else {
              stmt.bindString(65, _tmpBrandingProperties.getSeperator_color());
            }
            if (_tmpBrandingProperties.getSystem_message_color() == null) {
              stmt.bindNull(66);
            } else {
              stmt.bindString(66, _tmpBrandingProperties.getSystem_message_color());
            }
            if (_tmpBrandingProperties.getTimestamp_color() == null) {
              stmt.bindNull(67);
            } else {
              stmt.bindString(67, _tmpBrandingProperties.getTimestamp_color());
            }
            if (_tmpBrandingProperties.getType_presence_delay() == null) {
              stmt.bindNull(68);
            } else {
              stmt.bindString(68, _tmpBrandingProperties.getType_presence_delay());
            }
            if (_tmpBrandingProperties.getVa_logo() == null) {
              stmt.bindNull(69);
            } else {
              stmt.bindString(69, _tmpBrandingProperties.getVa_logo());
            }
            if (_tmpBrandingProperties.getVa_profile() == null) {
              stmt.bindNull(70);
            } else {
              stmt.bindString(70, _tmpBrandingProperties.getVa_profile());
            }
          } else {
            // With no properties object, all 29 slots 42–70 become NULL. A properties object whose
            // 29 values are all null stores exactly the same thing, and either way it reads back
            // as null.
            stmt.bindNull(42);
            stmt.bindNull(43);
            stmt.bindNull(44);
            stmt.bindNull(45);
            stmt.bindNull(46);
            stmt.bindNull(47);
            stmt.bindNull(48);
            stmt.bindNull(49);
            stmt.bindNull(50);
            stmt.bindNull(51);
            stmt.bindNull(52);
            stmt.bindNull(53);
            stmt.bindNull(54);
            stmt.bindNull(55);
            stmt.bindNull(56);
            stmt.bindNull(57);
            stmt.bindNull(58);
            stmt.bindNull(59);
            stmt.bindNull(60);
            stmt.bindNull(61);
            stmt.bindNull(62);
            stmt.bindNull(63);
            stmt.bindNull(64);
            stmt.bindNull(65);
            stmt.bindNull(66);
            stmt.bindNull(67);
            stmt.bindNull(68);
            stmt.bindNull(69);
            stmt.bindNull(70);
          }
        } else {
          // With no branding container, the 41 slots 30–70 are bound NULL, covering the avatar,
          // menu, contact and property groups together.
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
        }
        // The contextual action control uses the last two slots: uiType as text at 71, and the UI
        // metadata at 72 as one converter-produced string.
        final ContextualActionControl _tmpContextualActionControl = value.getContextualActionControl();
        if (_tmpContextualActionControl != null) {
          if (_tmpContextualActionControl.getUiType() == null) {
            stmt.bindNull(71);
          } else {
            stmt.bindString(71, _tmpContextualActionControl.getUiType());
          }
          // The metadata object goes through convertUiMetadataToString, and the query paths read
          // it back with convertStringToUiMetadata. A null converter result is stored as NULL.
          final String _tmp_8 = __converters.convertUiMetadataToString(_tmpContextualActionControl.getUiMetadata());
          if (_tmp_8 == null) {
            stmt.bindNull(72);
          } else {
            stmt.bindString(72, _tmp_8);
          }
        } else {
          // With no control object both slots are NULL. That is also what a control stores when
          // its uiType is null and its metadata converts to null, so on reading the two cases
          // cannot be told apart.
          stmt.bindNull(71);
          stmt.bindNull(72);
        }
      }
    };
    // Builds the statement that removes rows by singleton alone.
    this.__deletionAdapterOfStartSessionInformation = new EntityDeletionOrUpdateAdapter<StartSessionInformation>(__db) {
      @Override
      public String createQuery() {
        // Matches on singleton only. Deleting an item removes the stored row with the same
        // singleton even if every other field differs from what is stored.
        return "DELETE FROM `StartSessionInformation` WHERE `singleton` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartSessionInformation value) {
        // Binds the single placeholder from the item's singleton; no other getter is called.
        stmt.bindLong(1, value.getSingleton());
      }
    };
    // Builds the statement that rewrites every column of the row matching the item's singleton.
    this.__updateAdapterOfStartSessionInformation = new EntityDeletionOrUpdateAdapter<StartSessionInformation>(__db) {
      @Override
      public String createQuery() {
        // Sets all 72 columns and matches the row by singleton through a 73rd placeholder. Under
        // UPDATE OR ABORT, a constraint violation stops the statement, undoes that statement's
        // changes and surfaces as an exception. If no row has the given singleton, nothing changes
        // and no row is created, which is where update differs from insert.
        return "UPDATE OR ABORT `StartSessionInformation` SET `sessionId` = ?,`consumerId` = ?,`consumerAccountId` = ?,`conversationId` = ?,`channelId` = ?,`taskId` = ?,`liveAgentOnlyMode` = ?,`singleton` = ?,`csrfToken` = ?,`lastReadMessageId` = ?,`syncReadStatusFrequency` = ?,`voiceEnabled` = ?,`textDirection` = ?,`liveAgentEnabled` = ?,`session_settings_avatar` = ?,`contact_settings_status` = ?,`contact_settings_email_label` = ?,`contact_settings_email_value` = ?,`contact_settings_phone_label` = ?,`contact_settings_phone_value` = ?,`contact_settings_link_label` = ?,`contact_settings_link_value` = ?,`contact_settings_text_label` = ?,`contact_settings_text_value` = ?,`type` = ?,`active` = ?,`averageWaitTime` = ?,`sysId` = ?,`queueAmbChannel` = ?,`avatar` = ?,`display` = ?,`contactMenu` = ?,`status` = ?,`email_label` = ?,`email_value` = ?,`phone_label` = ?,`phone_value` = ?,`link_label` = ?,`link_value` = ?,`text_label` = ?,`text_value` = ?,`agent_bubble_bg_color` = ?,`agent_bubble_font_color` = ?,`bg_color` = ?,`bot_bubble_bg_color` = ?,`bot_bubble_font_color` = ?,`bubble_bg_color` = ?,`bubble_font_color` = ?,`button_bg_color` = ?,`category_bg_color` = ?,`category_font_color` = ?,`disabled_link_color` = ?,`header_bg_color` = ?,`header_font_color` = ?,`header_label` = ?,`input_bg_color` = ?,`link_color` = ?,`load_animation_color` = ?,`menu_icon_color` = ?,`menu_title` = ?,`msg_delay` = ?,`notification_bg_color` = ?,`notification_txt_color` = ?,`requestor_client_version` = ?,`seperator_color` = ?,`system_message_color` = ?,`timestamp_color` = ?,`type_presence_delay` = ?,`va_logo` = ?,`va_profile` = ?,`uiType` = ?,`uiMetadata` = ? WHERE `singleton` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartSessionInformation value) {
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
        if (value.getConsumerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConsumerId());
        }
        if (value.getConsumerAccountId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConsumerAccountId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConversationId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChannelId());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTaskId());
        }
        final Integer _tmp;
        if (value.getLiveAgentOnlyMode() == null) {
          _tmp = null;
        } else {
          _tmp = value.getLiveAgentOnlyMode() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // singleton is bound here as a SET value and again at slot 73 as the WHERE value, both
        // from the same getter. An update therefore always writes back the key it matched, and it
        // cannot move a row to a different singleton.
        stmt.bindLong(8, value.getSingleton());
        if (value.getCsrfToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCsrfToken());
        }
        if (value.getLastReadMessageId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastReadMessageId());
        }
        stmt.bindLong(11, value.getSyncReadStatusFrequency());
        // Settings go to the same slots 12–24 as on insert. The update statement has no
        // conditional columns, so whatever this item holds replaces what is stored.
        final SessionSettings _tmpSettings = value.getSettings();
        if (_tmpSettings != null) {
          final Integer _tmp_1;
          if (_tmpSettings.getVoiceEnabled() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _tmpSettings.getVoiceEnabled() ? 1 : 0;
          }
          if (_tmp_1 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmp_1);
          }
          if (_tmpSettings.getTextDirection() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpSettings.getTextDirection());
          }
          final Integer _tmp_2;
          if (_tmpSettings.getLiveAgentEnabled() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpSettings.getLiveAgentEnabled() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_2);
          }
          final VirtualAgentProfile _tmpVirtualAgentProfile = _tmpSettings.getVirtualAgentProfile();
          if (_tmpVirtualAgentProfile != null) {
            if (_tmpVirtualAgentProfile.getAvatar() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpVirtualAgentProfile.getAvatar());
            }
          } else {
            stmt.bindNull(15);
          }
          final ContactSettings _tmpContactSettings = _tmpSettings.getContactSettings();
          if (_tmpContactSettings != null) {
            final Integer _tmp_3;
            if (_tmpContactSettings.getStatus() == null) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _tmpContactSettings.getStatus() ? 1 : 0;
            }
            if (_tmp_3 == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindLong(16, _tmp_3);
            }
            final ContactSettingsField _tmpEmail = _tmpContactSettings.getEmail();
            if (_tmpEmail != null) {
              if (_tmpEmail.getLabel() == null) {
                stmt.bindNull(17);
              } else {
                stmt.bindString(17, _tmpEmail.getLabel());
              }
              if (_tmpEmail.getValue() == null) {
                stmt.bindNull(18);
              } else {
                stmt.bindString(18, _tmpEmail.getValue());
              }
            } else {
              stmt.bindNull(17);
              stmt.bindNull(18);
            }
            final ContactSettingsField _tmpPhone = _tmpContactSettings.getPhone();
            if (_tmpPhone != null) {
              if (_tmpPhone.getLabel() == null) {
                stmt.bindNull(19);
              } else {
                stmt.bindString(19, _tmpPhone.getLabel());
              }
              if (_tmpPhone.getValue() == null) {
                stmt.bindNull(20);
              } else {
                stmt.bindString(20, _tmpPhone.getValue());
              }
            } else {
              stmt.bindNull(19);
              stmt.bindNull(20);
            }
            final ContactSettingsField _tmpLink = _tmpContactSettings.getLink();
            if (_tmpLink != null) {
              if (_tmpLink.getLabel() == null) {
                stmt.bindNull(21);
              } else {
                stmt.bindString(21, _tmpLink.getLabel());
              }
              if (_tmpLink.getValue() == null) {
                stmt.bindNull(22);
              } else {
                stmt.bindString(22, _tmpLink.getValue());
              }
            } else {
              stmt.bindNull(21);
              stmt.bindNull(22);
            }
            final ContactSettingsField _tmpText = _tmpContactSettings.getText();
            if (_tmpText != null) {
              if (_tmpText.getLabel() == null) {
                stmt.bindNull(23);
              } else {
                stmt.bindString(23, _tmpText.getLabel());
              }
              if (_tmpText.getValue() == null) {
                stmt.bindNull(24);
              } else {
                stmt.bindString(24, _tmpText.getValue());
              }
            } else {
              stmt.bindNull(23);
              stmt.bindNull(24);
            }
          } else {
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
            stmt.bindNull(24);
          }
        } else {
          // A null settings object writes NULL to all thirteen columns 12–24 of the stored row.
          // Update replaces nested objects wholesale rather than merging them, so passing an item
          // without settings erases the stored settings.
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        final SupportQueue _tmpSupportQueue = value.getSupportQueue();
        if (_tmpSupportQueue != null) {
          if (_tmpSupportQueue.getType() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpSupportQueue.getType());
          }
          final Integer _tmp_4;
          if (_tmpSupportQueue.getActive() == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmpSupportQueue.getActive() ? 1 : 0;
          }
          if (_tmp_4 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmp_4);
          }
          if (_tmpSupportQueue.getAverageWaitTime() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpSupportQueue.getAverageWaitTime());
          }
          if (_tmpSupportQueue.getSysId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpSupportQueue.getSysId());
          }
          if (_tmpSupportQueue.getQueueAmbChannel() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpSupportQueue.getQueueAmbChannel());
          }
        } else {
          // Likewise, a null support queue clears columns 25–29 of the matched row.
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        final BrandingSettingsContainer _tmpBrandingSettings = value.getBrandingSettings();
        if (_tmpBrandingSettings != null) {
          final VirtualAgentProfile _tmpVirtualAgentProfile_1 = _tmpBrandingSettings.getVirtualAgentProfile();
          if (_tmpVirtualAgentProfile_1 != null) {
            if (_tmpVirtualAgentProfile_1.getAvatar() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _tmpVirtualAgentProfile_1.getAvatar());
            }
          } else {
            stmt.bindNull(30);
          }
          final ContactMenuSettings _tmpContactMenuSettings = _tmpBrandingSettings.getContactMenuSettings();
          if (_tmpContactMenuSettings != null) {
            final Integer _tmp_5;
            if (_tmpContactMenuSettings.getDisplay() == null) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _tmpContactMenuSettings.getDisplay() ? 1 : 0;
            }
            if (_tmp_5 == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindLong(31, _tmp_5);
            }
            // The contact menu converter runs on every update, even when the list is unchanged,
            // and its output replaces the stored string.
            final String _tmp_6 = __converters.convertContactMenuSettingsItemListToString(_tmpContactMenuSettings.getContactMenu());
            if (_tmp_6 == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindString(32, _tmp_6);
            }
          } else {
            stmt.bindNull(31);
            stmt.bindNull(32);
          }
          final ContactSettings _tmpContactSettings_1 = _tmpBrandingSettings.getContactSettings();
          if (_tmpContactSettings_1 != null) {
            final Integer _tmp_7;
            if (_tmpContactSettings_1.getStatus() == null) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _tmpContactSettings_1.getStatus() ? 1 : 0;
            }
            if (_tmp_7 == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindLong(33, _tmp_7);
            }
            final ContactSettingsField _tmpEmail_1 = _tmpContactSettings_1.getEmail();
            if (_tmpEmail_1 != null) {
              if (_tmpEmail_1.getLabel() == null) {
                stmt.bindNull(34);
              } else {
                stmt.bindString(34, _tmpEmail_1.getLabel());
              }
              if (_tmpEmail_1.getValue() == null) {
                stmt.bindNull(35);
              } else {
                stmt.bindString(35, _tmpEmail_1.getValue());
              }
            } else {
              stmt.bindNull(34);
              stmt.bindNull(35);
            }
            final ContactSettingsField _tmpPhone_1 = _tmpContactSettings_1.getPhone();
            if (_tmpPhone_1 != null) {
              if (_tmpPhone_1.getLabel() == null) {
                stmt.bindNull(36);
              } else {
                stmt.bindString(36, _tmpPhone_1.getLabel());
              }
              if (_tmpPhone_1.getValue() == null) {
                stmt.bindNull(37);
              } else {
                stmt.bindString(37, _tmpPhone_1.getValue());
              }
            } else {
              stmt.bindNull(36);
              stmt.bindNull(37);
            }
            final ContactSettingsField _tmpLink_1 = _tmpContactSettings_1.getLink();
            if (_tmpLink_1 != null) {
              if (_tmpLink_1.getLabel() == null) {
                stmt.bindNull(38);
              } else {
                stmt.bindString(38, _tmpLink_1.getLabel());
              }
              if (_tmpLink_1.getValue() == null) {
                stmt.bindNull(39);
              } else {
                stmt.bindString(39, _tmpLink_1.getValue());
              }
            } else {
              stmt.bindNull(38);
              stmt.bindNull(39);
            }
            final ContactSettingsField _tmpText_1 = _tmpContactSettings_1.getText();
            if (_tmpText_1 != null) {
              if (_tmpText_1.getLabel() == null) {
                stmt.bindNull(40);
              } else {
                stmt.bindString(40, _tmpText_1.getLabel());
              }
              if (_tmpText_1.getValue() == null) {
                stmt.bindNull(41);
              } else {
                stmt.bindString(41, _tmpText_1.getValue());
              }
            } else {
              stmt.bindNull(40);
              stmt.bindNull(41);
            }
          } else {
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
            stmt.bindNull(37);
            stmt.bindNull(38);
            stmt.bindNull(39);
            stmt.bindNull(40);
            stmt.bindNull(41);
          }
          final BrandingProperties _tmpBrandingProperties = _tmpBrandingSettings.getBrandingProperties();
          if (_tmpBrandingProperties != null) {
            if (_tmpBrandingProperties.getAgent_bubble_bg_color() == null) {
              stmt.bindNull(42);
            } else {
              stmt.bindString(42, _tmpBrandingProperties.getAgent_bubble_bg_color());
            }
            if (_tmpBrandingProperties.getAgent_bubble_font_color() == null) {
              stmt.bindNull(43);
            } else {
              stmt.bindString(43, _tmpBrandingProperties.getAgent_bubble_font_color());
            }
            if (_tmpBrandingProperties.getBg_color() == null) {
              stmt.bindNull(44);
            } else {
              stmt.bindString(44, _tmpBrandingProperties.getBg_color());
            }
            if (_tmpBrandingProperties.getBot_bubble_bg_color() == null) {
              stmt.bindNull(45);
            } else {
              stmt.bindString(45, _tmpBrandingProperties.getBot_bubble_bg_color());
            }
            if (_tmpBrandingProperties.getBot_bubble_font_color() == null) {
              stmt.bindNull(46);
            } else {
              stmt.bindString(46, _tmpBrandingProperties.getBot_bubble_font_color());
            }
            if (_tmpBrandingProperties.getBubble_bg_color() == null) {
              stmt.bindNull(47);
            } else {
              stmt.bindString(47, _tmpBrandingProperties.getBubble_bg_color());
            }
            if (_tmpBrandingProperties.getBubble_font_color() == null) {
              stmt.bindNull(48);
            } else {
              stmt.bindString(48, _tmpBrandingProperties.getBubble_font_color());
            }
            if (_tmpBrandingProperties.getButton_bg_color() == null) {
              stmt.bindNull(49);
            } else {
              stmt.bindString(49, _tmpBrandingProperties.getButton_bg_color());
            }
            if (_tmpBrandingProperties.getCategory_bg_color() == null) {
              stmt.bindNull(50);
            } else {
              stmt.bindString(50, _tmpBrandingProperties.getCategory_bg_color());
            }
            if (_tmpBrandingProperties.getCategory_font_color() == null) {
              stmt.bindNull(51);
            } else {
              stmt.bindString(51, _tmpBrandingProperties.getCategory_font_color());
            }
            if (_tmpBrandingProperties.getDisabled_link_color() == null) {
              stmt.bindNull(52);
            } else {
              stmt.bindString(52, _tmpBrandingProperties.getDisabled_link_color());
            }
            if (_tmpBrandingProperties.getHeader_bg_color() == null) {
              stmt.bindNull(53);
            } else {
              stmt.bindString(53, _tmpBrandingProperties.getHeader_bg_color());
            }
            if (_tmpBrandingProperties.getHeader_font_color() == null) {
              stmt.bindNull(54);
            } else {
              stmt.bindString(54, _tmpBrandingProperties.getHeader_font_color());
            }
            if (_tmpBrandingProperties.getHeader_label() == null) {
              stmt.bindNull(55);
            } else {
              stmt.bindString(55, _tmpBrandingProperties.getHeader_label());
            }
            if (_tmpBrandingProperties.getInput_bg_color() == null) {
              stmt.bindNull(56);
            } else {
              stmt.bindString(56, _tmpBrandingProperties.getInput_bg_color());
            }
            if (_tmpBrandingProperties.getLink_color() == null) {
              stmt.bindNull(57);
            } else {
              stmt.bindString(57, _tmpBrandingProperties.getLink_color());
            }
            if (_tmpBrandingProperties.getLoad_animation_color() == null) {
              stmt.bindNull(58);
            } else {
              stmt.bindString(58, _tmpBrandingProperties.getLoad_animation_color());
            }
            if (_tmpBrandingProperties.getMenu_icon_color() == null) {
              stmt.bindNull(59);
            } else {
              stmt.bindString(59, _tmpBrandingProperties.getMenu_icon_color());
            }
            if (_tmpBrandingProperties.getMenu_title() == null) {
              stmt.bindNull(60);
            } else {
              stmt.bindString(60, _tmpBrandingProperties.getMenu_title());
            }
            if (_tmpBrandingProperties.getMsg_delay() == null) {
              stmt.bindNull(61);
            } else {
              stmt.bindString(61, _tmpBrandingProperties.getMsg_delay());
            }
            if (_tmpBrandingProperties.getNotification_bg_color() == null) {
              stmt.bindNull(62);
            } else {
              stmt.bindString(62, _tmpBrandingProperties.getNotification_bg_color());
            }
            if (_tmpBrandingProperties.getNotification_txt_color() == null) {
              stmt.bindNull(63);
            } else {
              stmt.bindString(63, _tmpBrandingProperties.getNotification_txt_color());
            }
            if (_tmpBrandingProperties.getRequestor_client_version() == null) {
              stmt.bindNull(64);
            } else {
              stmt.bindString(64, _tmpBrandingProperties.getRequestor_client_version());
            }
            if (_tmpBrandingProperties.getSeperator_color() == null) {
              stmt.bindNull(65);
            } else {
              stmt.bindString(65, _tmpBrandingProperties.getSeperator_color());
            }
            if (_tmpBrandingProperties.getSystem_message_color() == null) {
              stmt.bindNull(66);
            } else {
              stmt.bindString(66, _tmpBrandingProperties.getSystem_message_color());
            }
            if (_tmpBrandingProperties.getTimestamp_color() == null) {
              stmt.bindNull(67);
            } else {
              stmt.bindString(67, _tmpBrandingProperties.getTimestamp_color());
            }
            if (_tmpBrandingProperties.getType_presence_delay() == null) {
              stmt.bindNull(68);
            } else {
              stmt.bindString(68, _tmpBrandingProperties.getType_presence_delay());
            }
            if (_tmpBrandingProperties.getVa_logo() == null) {
              stmt.bindNull(69);
            } else {
              stmt.bindString(69, _tmpBrandingProperties.getVa_logo());
            }
            if (_tmpBrandingProperties.getVa_profile() == null) {
              stmt.bindNull(70);
            } else {
              stmt.bindString(70, _tmpBrandingProperties.getVa_profile());
            }
          } else {
            stmt.bindNull(42);
            stmt.bindNull(43);
            stmt.bindNull(44);
            stmt.bindNull(45);
            stmt.bindNull(46);
            stmt.bindNull(47);
            stmt.bindNull(48);
            stmt.bindNull(49);
            stmt.bindNull(50);
            stmt.bindNull(51);
            stmt.bindNull(52);
            stmt.bindNull(53);
            stmt.bindNull(54);
            stmt.bindNull(55);
            stmt.bindNull(56);
            stmt.bindNull(57);
            stmt.bindNull(58);
            stmt.bindNull(59);
            stmt.bindNull(60);
            stmt.bindNull(61);
            stmt.bindNull(62);
            stmt.bindNull(63);
            stmt.bindNull(64);
            stmt.bindNull(65);
            stmt.bindNull(66);
            stmt.bindNull(67);
            stmt.bindNull(68);
            stmt.bindNull(69);
            stmt.bindNull(70);
          }
        } else {
          // A null branding container clears all 41 branding columns of the matched row. To keep
          // the stored branding, the item passed in must carry it.
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
        }
        final ContextualActionControl _tmpContextualActionControl = value.getContextualActionControl();
        if (_tmpContextualActionControl != null) {
          if (_tmpContextualActionControl.getUiType() == null) {
            stmt.bindNull(71);
          } else {
            stmt.bindString(71, _tmpContextualActionControl.getUiType());
          }
          // The metadata goes through the same converter as on insert, so a row written by insert
          // and later rewritten by update holds the same format.
          final String _tmp_8 = __converters.convertUiMetadataToString(_tmpContextualActionControl.getUiMetadata());
          if (_tmp_8 == null) {
            stmt.bindNull(72);
          } else {
            stmt.bindString(72, _tmp_8);
          }
        } else {
          // A null control clears both uiType and uiMetadata in the stored row.
          stmt.bindNull(71);
          stmt.bindNull(72);
        }
        // Slot 73 is the WHERE singleton value that picks the row to rewrite. It comes after the
        // SET values because the placeholders are numbered in the order they appear in the SQL
        // text.
        stmt.bindLong(73, value.getSingleton());
      }
    };
    // Statement for deleteAll. It has no placeholders, so it needs no bind method.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause, this removes every row of the table, whatever its singleton.
        final String _query = "DELETE FROM StartSessionInformation";
        return _query;
      }
    };
  }

  // Returns an empty list because this class creates its own Converters instance in a field, so
  // there are no converter types for the database to supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Each blocking method starts with this Room check, which throws if the current thread is
    // inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The shared compiled statement is acquired before the transaction and released in the finally
    // block after it ends. If executeUpdateDelete throws, the statement is still handed back for
    // reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and the result is discarded. An
      // empty table simply removes zero rows. endTransaction commits only when
      // setTransactionSuccessful was reached first; an exception skips that call, and the delete
      // is rolled back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<StartSessionInformation> getFlowable() {
    final String _sql = "SELECT * FROM StartSessionInformation LIMIT 1";
    // The query object is acquired once with zero arguments and shared by every run of the
    // callable. It is released only in the callable's finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs each query outside a transaction. The one-element table array names
    // the only table whose changes re-trigger the callable, so writes to any other table never
    // cause a new run.
    return RxRoom.createFlowable(__db, false, new String[] {"StartSessionInformation"}, new Callable<StartSessionInformation>() {
      @Override
      public StartSessionInformation call() throws Exception {
        // Each run opens a fresh cursor. The false argument means the result is not copied into a
        // separate window first, and null passes no cancellation signal. The finally block closes
        // the cursor whether the mapping finishes or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the order of columns in SELECT * does not
          // matter. Each lookup throws if its column is missing, so a table lacking any of the 72
          // columns fails before any row is read.
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfConsumerId = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerId");
          final int _cursorIndexOfConsumerAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerAccountId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfLiveAgentOnlyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "liveAgentOnlyMode");
          final int _cursorIndexOfSingleton = CursorUtil.getColumnIndexOrThrow(_cursor, "singleton");
          final int _cursorIndexOfCsrfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "csrfToken");
          final int _cursorIndexOfLastReadMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadMessageId");
          final int _cursorIndexOfSyncReadStatusFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "syncReadStatusFrequency");
          final int _cursorIndexOfVoiceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceEnabled");
          final int _cursorIndexOfTextDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "textDirection");
          final int _cursorIndexOfLiveAgentEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "liveAgentEnabled");
          // These index variable names do not follow the column names. _cursorIndexOfAvatar reads
          // session_settings_avatar, and _cursorIndexOfAvatar_1 reads the branding avatar column.
          // The plain Label and Value indexes through the _3 suffix read the contact_settings_
          // columns, and suffixes _4 through _7 read the unprefixed branding ones.
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "session_settings_avatar");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_status");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_email_label");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_email_value");
          final int _cursorIndexOfLabel_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_phone_label");
          final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_phone_value");
          final int _cursorIndexOfLabel_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_link_label");
          final int _cursorIndexOfValue_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_link_value");
          final int _cursorIndexOfLabel_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_text_label");
          final int _cursorIndexOfValue_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_text_value");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfAverageWaitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "averageWaitTime");
          final int _cursorIndexOfSysId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysId");
          final int _cursorIndexOfQueueAmbChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "queueAmbChannel");
          final int _cursorIndexOfAvatar_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
          final int _cursorIndexOfContactMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "contactMenu");
          // Status_1 and the label/value indexes _4 to _7 belong to the branding contact settings,
          // in the order email, phone, link, text.
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLabel_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "email_label");
          final int _cursorIndexOfValue_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "email_value");
          final int _cursorIndexOfLabel_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_label");
          final int _cursorIndexOfValue_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_value");
          final int _cursorIndexOfLabel_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "link_label");
          final int _cursorIndexOfValue_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "link_value");
          final int _cursorIndexOfLabel_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "text_label");
          final int _cursorIndexOfValue_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "text_value");
          final int _cursorIndexOfAgentBubbleBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_bubble_bg_color");
          final int _cursorIndexOfAgentBubbleFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_bubble_font_color");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
          final int _cursorIndexOfBotBubbleBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_bubble_bg_color");
          final int _cursorIndexOfBotBubbleFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_bubble_font_color");
          final int _cursorIndexOfBubbleBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bubble_bg_color");
          final int _cursorIndexOfBubbleFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bubble_font_color");
          final int _cursorIndexOfButtonBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "button_bg_color");
          final int _cursorIndexOfCategoryBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "category_bg_color");
          final int _cursorIndexOfCategoryFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "category_font_color");
          final int _cursorIndexOfDisabledLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled_link_color");
          final int _cursorIndexOfHeaderBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "header_bg_color");
          final int _cursorIndexOfHeaderFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "header_font_color");
          final int _cursorIndexOfHeaderLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "header_label");
          final int _cursorIndexOfInputBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "input_bg_color");
          final int _cursorIndexOfLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "link_color");
          final int _cursorIndexOfLoadAnimationColor = CursorUtil.getColumnIndexOrThrow(_cursor, "load_animation_color");
          final int _cursorIndexOfMenuIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_icon_color");
          final int _cursorIndexOfMenuTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_title");
          final int _cursorIndexOfMsgDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_delay");
          final int _cursorIndexOfNotificationBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_bg_color");
          final int _cursorIndexOfNotificationTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_txt_color");
          final int _cursorIndexOfRequestorClientVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "requestor_client_version");
          final int _cursorIndexOfSeperatorColor = CursorUtil.getColumnIndexOrThrow(_cursor, "seperator_color");
          final int _cursorIndexOfSystemMessageColor = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_color");
          final int _cursorIndexOfTimestampColor = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_color");
          final int _cursorIndexOfTypePresenceDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "type_presence_delay");
          final int _cursorIndexOfVaLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "va_logo");
          final int _cursorIndexOfVaProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "va_profile");
          final int _cursorIndexOfUiType = CursorUtil.getColumnIndexOrThrow(_cursor, "uiType");
          final int _cursorIndexOfUiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "uiMetadata");
          final StartSessionInformation _result;
          // moveToFirst is false when the table is empty, which makes the result null. When there
          // are several rows, only the first one the query returns is mapped. The query has no
          // ORDER BY, so SQLite decides which row that is.
          if (_cursor.moveToFirst()) {
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpConsumerId;
            if (_cursor.isNull(_cursorIndexOfConsumerId)) {
              _tmpConsumerId = null;
            } else {
              _tmpConsumerId = _cursor.getString(_cursorIndexOfConsumerId);
            }
            final String _tmpConsumerAccountId;
            if (_cursor.isNull(_cursorIndexOfConsumerAccountId)) {
              _tmpConsumerAccountId = null;
            } else {
              _tmpConsumerAccountId = _cursor.getString(_cursorIndexOfConsumerAccountId);
            }
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            // A NULL column gives a null Boolean. Otherwise any non-zero integer counts as true,
            // so a stored 2 would read back as true as well.
            final Boolean _tmpLiveAgentOnlyMode;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfLiveAgentOnlyMode)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfLiveAgentOnlyMode);
            }
            if (_tmp == null) {
              _tmpLiveAgentOnlyMode = null;
            } else {
              _tmpLiveAgentOnlyMode = _tmp != 0;
            }
            // singleton and syncReadStatusFrequency are read as primitives with no null check,
            // matching the binders, which write them on every insert and update without a null
            // branch.
            final int _tmpSingleton;
            _tmpSingleton = _cursor.getInt(_cursorIndexOfSingleton);
            final String _tmpCsrfToken;
            if (_cursor.isNull(_cursorIndexOfCsrfToken)) {
              _tmpCsrfToken = null;
            } else {
              _tmpCsrfToken = _cursor.getString(_cursorIndexOfCsrfToken);
            }
            final String _tmpLastReadMessageId;
            if (_cursor.isNull(_cursorIndexOfLastReadMessageId)) {
              _tmpLastReadMessageId = null;
            } else {
              _tmpLastReadMessageId = _cursor.getString(_cursorIndexOfLastReadMessageId);
            }
            final long _tmpSyncReadStatusFrequency;
            _tmpSyncReadStatusFrequency = _cursor.getLong(_cursorIndexOfSyncReadStatusFrequency);
            final SessionSettings _tmpSettings;
            // Session settings are rebuilt only if at least one of their thirteen columns is
            // non-null. Example: voiceEnabled false (stored as 0) with everything else NULL makes
            // the condition true and yields settings whose voiceEnabled is false and whose other
            // members are null. A settings object with all five members null was stored as
            // thirteen NULLs and comes back as null settings.
            if (!(_cursor.isNull(_cursorIndexOfVoiceEnabled) && _cursor.isNull(_cursorIndexOfTextDirection) && _cursor.isNull(_cursorIndexOfLiveAgentEnabled) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfLabel_1) && _cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfLabel_2) && _cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfLabel_3) && _cursor.isNull(_cursorIndexOfValue_3))) {
              final Boolean _tmpVoiceEnabled;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfVoiceEnabled)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfVoiceEnabled);
              }
              if (_tmp_1 == null) {
                _tmpVoiceEnabled = null;
              } else {
                _tmpVoiceEnabled = _tmp_1 != 0;
              }
              final String _tmpTextDirection;
              if (_cursor.isNull(_cursorIndexOfTextDirection)) {
                _tmpTextDirection = null;
              } else {
                _tmpTextDirection = _cursor.getString(_cursorIndexOfTextDirection);
              }
              final Boolean _tmpLiveAgentEnabled;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLiveAgentEnabled)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfLiveAgentEnabled);
              }
              if (_tmp_2 == null) {
                _tmpLiveAgentEnabled = null;
              } else {
                _tmpLiveAgentEnabled = _tmp_2 != 0;
              }
              final VirtualAgentProfile _tmpVirtualAgentProfile;
              // The profile is created only when session_settings_avatar holds a value. Otherwise
              // the settings get a null profile even when their other columns are set.
              if (!(_cursor.isNull(_cursorIndexOfAvatar))) {
                final String _tmpAvatar;
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                  _tmpAvatar = null;
                } else {
                  _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                _tmpVirtualAgentProfile = new VirtualAgentProfile(_tmpAvatar);
              } else {
                _tmpVirtualAgentProfile = null;
              }
              final ContactSettings _tmpContactSettings;
              // Contact settings need at least one of their nine columns to be non-null, and each
              // field inside needs one of its own two. Example: if only
              // contact_settings_phone_value is set, the result is contact settings with status
              // null, a phone field with a null label, and null email, link and text fields.
              if (!(_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfLabel_1) && _cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfLabel_2) && _cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfLabel_3) && _cursor.isNull(_cursorIndexOfValue_3))) {
                final Boolean _tmpStatus;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_tmp_3 == null) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _tmp_3 != 0;
                }
                final ContactSettingsField _tmpEmail;
                // A field object is created when either its label or its value column is non-null,
                // and the missing half is passed to the constructor as null.
                if (!(_cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfValue))) {
                  final String _tmpLabel;
                  if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                  } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                  }
                  final String _tmpValue;
                  if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                  } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                  }
                  _tmpEmail = new ContactSettingsField(_tmpLabel,_tmpValue);
                } else {
                  _tmpEmail = null;
                }
                final ContactSettingsField _tmpPhone;
                if (!(_cursor.isNull(_cursorIndexOfLabel_1) && _cursor.isNull(_cursorIndexOfValue_1))) {
                  final String _tmpLabel_1;
                  if (_cursor.isNull(_cursorIndexOfLabel_1)) {
                    _tmpLabel_1 = null;
                  } else {
                    _tmpLabel_1 = _cursor.getString(_cursorIndexOfLabel_1);
                  }
                  final String _tmpValue_1;
                  if (_cursor.isNull(_cursorIndexOfValue_1)) {
                    _tmpValue_1 = null;
                  } else {
                    _tmpValue_1 = _cursor.getString(_cursorIndexOfValue_1);
                  }
                  _tmpPhone = new ContactSettingsField(_tmpLabel_1,_tmpValue_1);
                } else {
                  _tmpPhone = null;
                }
                final ContactSettingsField _tmpLink;
                if (!(_cursor.isNull(_cursorIndexOfLabel_2) && _cursor.isNull(_cursorIndexOfValue_2))) {
                  final String _tmpLabel_2;
                  if (_cursor.isNull(_cursorIndexOfLabel_2)) {
                    _tmpLabel_2 = null;
                  } else {
                    _tmpLabel_2 = _cursor.getString(_cursorIndexOfLabel_2);
                  }
                  final String _tmpValue_2;
                  if (_cursor.isNull(_cursorIndexOfValue_2)) {
                    _tmpValue_2 = null;
                  } else {
                    _tmpValue_2 = _cursor.getString(_cursorIndexOfValue_2);
                  }
                  _tmpLink = new ContactSettingsField(_tmpLabel_2,_tmpValue_2);
                } else {
                  _tmpLink = null;
                }
                final ContactSettingsField _tmpText;
                if (!(_cursor.isNull(_cursorIndexOfLabel_3) && _cursor.isNull(_cursorIndexOfValue_3))) {
                  final String _tmpLabel_3;
                  if (_cursor.isNull(_cursorIndexOfLabel_3)) {
                    _tmpLabel_3 = null;
                  } else {
                    _tmpLabel_3 = _cursor.getString(_cursorIndexOfLabel_3);
                  }
                  final String _tmpValue_3;
                  if (_cursor.isNull(_cursorIndexOfValue_3)) {
                    _tmpValue_3 = null;
                  } else {
                    _tmpValue_3 = _cursor.getString(_cursorIndexOfValue_3);
                  }
                  _tmpText = new ContactSettingsField(_tmpLabel_3,_tmpValue_3);
                } else {
                  _tmpText = null;
                }
                _tmpContactSettings = new ContactSettings(_tmpStatus,_tmpEmail,_tmpPhone,_tmpLink,_tmpText);
              } else {
                _tmpContactSettings = null;
              }
              // The SessionSettings constructor takes its parts in a different order from the
              // columns: profile, contact settings, voiceEnabled, textDirection, liveAgentEnabled.
              // voiceEnabled and liveAgentEnabled are both Boolean, so swapping them would still
              // compile while exchanging the two flags.
              _tmpSettings = new SessionSettings(_tmpVirtualAgentProfile,_tmpContactSettings,_tmpVoiceEnabled,_tmpTextDirection,_tmpLiveAgentEnabled);
            } else {
              _tmpSettings = null;
            }
            final SupportQueue _tmpSupportQueue;
            // The support queue is rebuilt if any of its five columns is non-null. A queue stored
            // with only sysId set comes back with its other four members null.
            if (!(_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfAverageWaitTime) && _cursor.isNull(_cursorIndexOfSysId) && _cursor.isNull(_cursorIndexOfQueueAmbChannel))) {
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final Boolean _tmpActive;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfActive)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfActive);
              }
              if (_tmp_4 == null) {
                _tmpActive = null;
              } else {
                _tmpActive = _tmp_4 != 0;
              }
              final String _tmpAverageWaitTime;
              if (_cursor.isNull(_cursorIndexOfAverageWaitTime)) {
                _tmpAverageWaitTime = null;
              } else {
                _tmpAverageWaitTime = _cursor.getString(_cursorIndexOfAverageWaitTime);
              }
              final String _tmpSysId;
              if (_cursor.isNull(_cursorIndexOfSysId)) {
                _tmpSysId = null;
              } else {
                _tmpSysId = _cursor.getString(_cursorIndexOfSysId);
              }
              final String _tmpQueueAmbChannel;
              if (_cursor.isNull(_cursorIndexOfQueueAmbChannel)) {
                _tmpQueueAmbChannel = null;
              } else {
                _tmpQueueAmbChannel = _cursor.getString(_cursorIndexOfQueueAmbChannel);
              }
              _tmpSupportQueue = new SupportQueue(_tmpType,_tmpActive,_tmpAverageWaitTime,_tmpSysId,_tmpQueueAmbChannel);
            } else {
              _tmpSupportQueue = null;
            }
            final BrandingSettingsContainer _tmpBrandingSettings;
            // The branding container is created when any of its 41 columns holds a value, and each
            // of its four parts is then checked separately. Example: a row with only header_label
            // set yields a container whose profile, menu and contact settings are null and whose
            // properties hold only that label.
            if (!(_cursor.isNull(_cursorIndexOfAvatar_1) && _cursor.isNull(_cursorIndexOfDisplay) && _cursor.isNull(_cursorIndexOfContactMenu) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfLabel_4) && _cursor.isNull(_cursorIndexOfValue_4) && _cursor.isNull(_cursorIndexOfLabel_5) && _cursor.isNull(_cursorIndexOfValue_5) && _cursor.isNull(_cursorIndexOfLabel_6) && _cursor.isNull(_cursorIndexOfValue_6) && _cursor.isNull(_cursorIndexOfLabel_7) && _cursor.isNull(_cursorIndexOfValue_7) && _cursor.isNull(_cursorIndexOfAgentBubbleBgColor) && _cursor.isNull(_cursorIndexOfAgentBubbleFontColor) && _cursor.isNull(_cursorIndexOfBgColor) && _cursor.isNull(_cursorIndexOfBotBubbleBgColor) && _cursor.isNull(_cursorIndexOfBotBubbleFontColor) && _cursor.isNull(_cursorIndexOfBubbleBgColor) && _cursor.isNull(_cursorIndexOfBubbleFontColor) && _cursor.isNull(_cursorIndexOfButtonBgColor) && _cursor.isNull(_cursorIndexOfCategoryBgColor) && _cursor.isNull(_cursorIndexOfCategoryFontColor) && _cursor.isNull(_cursorIndexOfDisabledLinkColor) && _cursor.isNull(_cursorIndexOfHeaderBgColor) && _cursor.isNull(_cursorIndexOfHeaderFontColor) && _cursor.isNull(_cursorIndexOfHeaderLabel) && _cursor.isNull(_cursorIndexOfInputBgColor) && _cursor.isNull(_cursorIndexOfLinkColor) && _cursor.isNull(_cursorIndexOfLoadAnimationColor) && _cursor.isNull(_cursorIndexOfMenuIconColor) && _cursor.isNull(_cursorIndexOfMenuTitle) && _cursor.isNull(_cursorIndexOfMsgDelay) && _cursor.isNull(_cursorIndexOfNotificationBgColor) && _cursor.isNull(_cursorIndexOfNotificationTxtColor) && _cursor.isNull(_cursorIndexOfRequestorClientVersion) && _cursor.isNull(_cursorIndexOfSeperatorColor) && _cursor.isNull(_cursorIndexOfSystemMessageColor) && _cursor.isNull(_cursorIndexOfTimestampColor) && _cursor.isNull(_cursorIndexOfTypePresenceDelay) && _cursor.isNull(_cursorIndexOfVaLogo) && _cursor.isNull(_cursorIndexOfVaProfile))) {
              final VirtualAgentProfile _tmpVirtualAgentProfile_1;
              if (!(_cursor.isNull(_cursorIndexOfAvatar_1))) {
                final String _tmpAvatar_1;
                if (_cursor.isNull(_cursorIndexOfAvatar_1)) {
                  _tmpAvatar_1 = null;
                } else {
                  _tmpAvatar_1 = _cursor.getString(_cursorIndexOfAvatar_1);
                }
                _tmpVirtualAgentProfile_1 = new VirtualAgentProfile(_tmpAvatar_1);
              } else {
                _tmpVirtualAgentProfile_1 = null;
              }
              final ContactMenuSettings _tmpContactMenuSettings;
              // Contact menu settings exist if display or contactMenu is non-null. When only
              // display is set, the converter still runs with a null string, and the member gets
              // whatever the converter returns for null.
              if (!(_cursor.isNull(_cursorIndexOfDisplay) && _cursor.isNull(_cursorIndexOfContactMenu))) {
                final Boolean _tmpDisplay;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDisplay)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfDisplay);
                }
                if (_tmp_5 == null) {
                  _tmpDisplay = null;
                } else {
                  _tmpDisplay = _tmp_5 != 0;
                }
                final List<ContactMenuSettingsItem> _tmpContactMenu;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfContactMenu)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfContactMenu);
                }
                // convertStringToContactMenuSettingsItemList is the inverse of the converter used
                // in the binders, and its output becomes the contactMenu member unchanged.
                _tmpContactMenu = __converters.convertStringToContactMenuSettingsItemList(_tmp_6);
                _tmpContactMenuSettings = new ContactMenuSettings(_tmpDisplay,_tmpContactMenu);
              } else {
                _tmpContactMenuSettings = null;
              }
              final ContactSettings _tmpContactSettings_1;
              if (!(_cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfLabel_4) && _cursor.isNull(_cursorIndexOfValue_4) && _cursor.isNull(_cursorIndexOfLabel_5) && _cursor.isNull(_cursorIndexOfValue_5) && _cursor.isNull(_cursorIndexOfLabel_6) && _cursor.isNull(_cursorIndexOfValue_6) && _cursor.isNull(_cursorIndexOfLabel_7) && _cursor.isNull(_cursorIndexOfValue_7))) {
                final Boolean _tmpStatus_1;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getInt(_cursorIndexOfStatus_1);
                }
                if (_tmp_7 == null) {
                  _tmpStatus_1 = null;
                } else {
                  _tmpStatus_1 = _tmp_7 != 0;
                }
                final ContactSettingsField _tmpEmail_1;
                if (!(_cursor.isNull(_cursorIndexOfLabel_4) && _cursor.isNull(_cursorIndexOfValue_4))) {
                  final String _tmpLabel_4;
                  if (_cursor.isNull(_cursorIndexOfLabel_4)) {
                    _tmpLabel_4 = null;
                  } else {
                    _tmpLabel_4 = _cursor.getString(_cursorIndexOfLabel_4);
                  }
                  final String _tmpValue_4;
                  if (_cursor.isNull(_cursorIndexOfValue_4)) {
                    _tmpValue_4 = null;
                  } else {
                    _tmpValue_4 = _cursor.getString(_cursorIndexOfValue_4);
                  }
                  _tmpEmail_1 = new ContactSettingsField(_tmpLabel_4,_tmpValue_4);
                } else {
                  _tmpEmail_1 = null;
                }
                final ContactSettingsField _tmpPhone_1;
                if (!(_cursor.isNull(_cursorIndexOfLabel_5) && _cursor.isNull(_cursorIndexOfValue_5))) {
                  final String _tmpLabel_5;
                  if (_cursor.isNull(_cursorIndexOfLabel_5)) {
                    _tmpLabel_5 = null;
                  } else {
                    _tmpLabel_5 = _cursor.getString(_cursorIndexOfLabel_5);
                  }
                  final String _tmpValue_5;
                  if (_cursor.isNull(_cursorIndexOfValue_5)) {
                    _tmpValue_5 = null;
                  } else {
                    _tmpValue_5 = _cursor.getString(_cursorIndexOfValue_5);
                  }
                  _tmpPhone_1 = new ContactSettingsField(_tmpLabel_5,_tmpValue_5);
                } else {
                  _tmpPhone_1 = null;
                }
                final ContactSettingsField _tmpLink_1;
                if (!(_cursor.isNull(_cursorIndexOfLabel_6) && _cursor.isNull(_cursorIndexOfValue_6))) {
                  final String _tmpLabel_6;
                  if (_cursor.isNull(_cursorIndexOfLabel_6)) {
                    _tmpLabel_6 = null;
                  } else {
                    _tmpLabel_6 = _cursor.getString(_cursorIndexOfLabel_6);
                  }
                  final String _tmpValue_6;
                  if (_cursor.isNull(_cursorIndexOfValue_6)) {
                    _tmpValue_6 = null;
                  } else {
                    _tmpValue_6 = _cursor.getString(_cursorIndexOfValue_6);
                  }
                  _tmpLink_1 = new ContactSettingsField(_tmpLabel_6,_tmpValue_6);
                } else {
                  _tmpLink_1 = null;
                }
                final ContactSettingsField _tmpText_1;
                if (!(_cursor.isNull(_cursorIndexOfLabel_7) && _cursor.isNull(_cursorIndexOfValue_7))) {
                  final String _tmpLabel_7;
                  if (_cursor.isNull(_cursorIndexOfLabel_7)) {
                    _tmpLabel_7 = null;
                  } else {
                    _tmpLabel_7 = _cursor.getString(_cursorIndexOfLabel_7);
                  }
                  final String _tmpValue_7;
                  if (_cursor.isNull(_cursorIndexOfValue_7)) {
                    _tmpValue_7 = null;
                  } else {
                    _tmpValue_7 = _cursor.getString(_cursorIndexOfValue_7);
                  }
                  _tmpText_1 = new ContactSettingsField(_tmpLabel_7,_tmpValue_7);
                } else {
                  _tmpText_1 = null;
                }
                _tmpContactSettings_1 = new ContactSettings(_tmpStatus_1,_tmpEmail_1,_tmpPhone_1,_tmpLink_1,_tmpText_1);
              } else {
                _tmpContactSettings_1 = null;
              }
              final BrandingProperties _tmpBrandingProperties;
              // Branding properties are built when any of the 29 property columns is non-null, and
              // every property whose column is NULL stays null inside the object.
              if (!(_cursor.isNull(_cursorIndexOfAgentBubbleBgColor) && _cursor.isNull(_cursorIndexOfAgentBubbleFontColor) && _cursor.isNull(_cursorIndexOfBgColor) && _cursor.isNull(_cursorIndexOfBotBubbleBgColor) && _cursor.isNull(_cursorIndexOfBotBubbleFontColor) && _cursor.isNull(_cursorIndexOfBubbleBgColor) && _cursor.isNull(_cursorIndexOfBubbleFontColor) && _cursor.isNull(_cursorIndexOfButtonBgColor) && _cursor.isNull(_cursorIndexOfCategoryBgColor) && _cursor.isNull(_cursorIndexOfCategoryFontColor) && _cursor.isNull(_cursorIndexOfDisabledLinkColor) && _cursor.isNull(_cursorIndexOfHeaderBgColor) && _cursor.isNull(_cursorIndexOfHeaderFontColor) && _cursor.isNull(_cursorIndexOfHeaderLabel) && _cursor.isNull(_cursorIndexOfInputBgColor) && _cursor.isNull(_cursorIndexOfLinkColor) && _cursor.isNull(_cursorIndexOfLoadAnimationColor) && _cursor.isNull(_cursorIndexOfMenuIconColor) && _cursor.isNull(_cursorIndexOfMenuTitle) && _cursor.isNull(_cursorIndexOfMsgDelay) && _cursor.isNull(_cursorIndexOfNotificationBgColor) && _cursor.isNull(_cursorIndexOfNotificationTxtColor) && _cursor.isNull(_cursorIndexOfRequestorClientVersion) && _cursor.isNull(_cursorIndexOfSeperatorColor) && _cursor.isNull(_cursorIndexOfSystemMessageColor) && _cursor.isNull(_cursorIndexOfTimestampColor) && _cursor.isNull(_cursorIndexOfTypePresenceDelay) && _cursor.isNull(_cursorIndexOfVaLogo) && _cursor.isNull(_cursorIndexOfVaProfile))) {
                final String _tmpAgent_bubble_bg_color;
                if (_cursor.isNull(_cursorIndexOfAgentBubbleBgColor)) {
                  _tmpAgent_bubble_bg_color = null;
                } else {
                  _tmpAgent_bubble_bg_color = _cursor.getString(_cursorIndexOfAgentBubbleBgColor);
                }
                final String _tmpAgent_bubble_font_color;
                if (_cursor.isNull(_cursorIndexOfAgentBubbleFontColor)) {
                  _tmpAgent_bubble_font_color = null;
                } else {
                  _tmpAgent_bubble_font_color = _cursor.getString(_cursorIndexOfAgentBubbleFontColor);
                }
                final String _tmpBg_color;
                if (_cursor.isNull(_cursorIndexOfBgColor)) {
                  _tmpBg_color = null;
                } else {
                  _tmpBg_color = _cursor.getString(_cursorIndexOfBgColor);
                }
                final String _tmpBot_bubble_bg_color;
                if (_cursor.isNull(_cursorIndexOfBotBubbleBgColor)) {
                  _tmpBot_bubble_bg_color = null;
                } else {
                  _tmpBot_bubble_bg_color = _cursor.getString(_cursorIndexOfBotBubbleBgColor);
                }
                final String _tmpBot_bubble_font_color;
                if (_cursor.isNull(_cursorIndexOfBotBubbleFontColor)) {
                  _tmpBot_bubble_font_color = null;
                } else {
                  _tmpBot_bubble_font_color = _cursor.getString(_cursorIndexOfBotBubbleFontColor);
                }
                final String _tmpBubble_bg_color;
                if (_cursor.isNull(_cursorIndexOfBubbleBgColor)) {
                  _tmpBubble_bg_color = null;
                } else {
                  _tmpBubble_bg_color = _cursor.getString(_cursorIndexOfBubbleBgColor);
                }
                final String _tmpBubble_font_color;
                if (_cursor.isNull(_cursorIndexOfBubbleFontColor)) {
                  _tmpBubble_font_color = null;
                } else {
                  _tmpBubble_font_color = _cursor.getString(_cursorIndexOfBubbleFontColor);
                }
                final String _tmpButton_bg_color;
                if (_cursor.isNull(_cursorIndexOfButtonBgColor)) {
                  _tmpButton_bg_color = null;
                } else {
                  _tmpButton_bg_color = _cursor.getString(_cursorIndexOfButtonBgColor);
                }
                final String _tmpCategory_bg_color;
                if (_cursor.isNull(_cursorIndexOfCategoryBgColor)) {
                  _tmpCategory_bg_color = null;
                } else {
                  _tmpCategory_bg_color = _cursor.getString(_cursorIndexOfCategoryBgColor);
                }
                final String _tmpCategory_font_color;
                if (_cursor.isNull(_cursorIndexOfCategoryFontColor)) {
                  _tmpCategory_font_color = null;
                } else {
                  _tmpCategory_font_color = _cursor.getString(_cursorIndexOfCategoryFontColor);
                }
                final String _tmpDisabled_link_color;
                if (_cursor.isNull(_cursorIndexOfDisabledLinkColor)) {
                  _tmpDisabled_link_color = null;
                } else {
                  _tmpDisabled_link_color = _cursor.getString(_cursorIndexOfDisabledLinkColor);
                }
                final String _tmpHeader_bg_color;
                if (_cursor.isNull(_cursorIndexOfHeaderBgColor)) {
                  _tmpHeader_bg_color = null;
                } else {
                  _tmpHeader_bg_color = _cursor.getString(_cursorIndexOfHeaderBgColor);
                }
                final String _tmpHeader_font_color;
                if (_cursor.isNull(_cursorIndexOfHeaderFontColor)) {
                  _tmpHeader_font_color = null;
                } else {
                  _tmpHeader_font_color = _cursor.getString(_cursorIndexOfHeaderFontColor);
                }
                final String _tmpHeader_label;
                if (_cursor.isNull(_cursorIndexOfHeaderLabel)) {
                  _tmpHeader_label = null;
                } else {
                  _tmpHeader_label = _cursor.getString(_cursorIndexOfHeaderLabel);
                }
                final String _tmpInput_bg_color;
                if (_cursor.isNull(_cursorIndexOfInputBgColor)) {
                  _tmpInput_bg_color = null;
                } else {
                  _tmpInput_bg_color = _cursor.getString(_cursorIndexOfInputBgColor);
                }
                final String _tmpLink_color;
                if (_cursor.isNull(_cursorIndexOfLinkColor)) {
                  _tmpLink_color = null;
                } else {
                  _tmpLink_color = _cursor.getString(_cursorIndexOfLinkColor);
                }
                final String _tmpLoad_animation_color;
                if (_cursor.isNull(_cursorIndexOfLoadAnimationColor)) {
                  _tmpLoad_animation_color = null;
                } else {
                  _tmpLoad_animation_color = _cursor.getString(_cursorIndexOfLoadAnimationColor);
                }
                final String _tmpMenu_icon_color;
                if (_cursor.isNull(_cursorIndexOfMenuIconColor)) {
                  _tmpMenu_icon_color = null;
                } else {
                  _tmpMenu_icon_color = _cursor.getString(_cursorIndexOfMenuIconColor);
                }
                final String _tmpMenu_title;
                if (_cursor.isNull(_cursorIndexOfMenuTitle)) {
                  _tmpMenu_title = null;
                } else {
                  _tmpMenu_title = _cursor.getString(_cursorIndexOfMenuTitle);
                }
                final String _tmpMsg_delay;
                if (_cursor.isNull(_cursorIndexOfMsgDelay)) {
                  _tmpMsg_delay = null;
                } else {
                  _tmpMsg_delay = _cursor.getString(_cursorIndexOfMsgDelay);
                }
                final String _tmpNotification_bg_color;
                if (_cursor.isNull(_cursorIndexOfNotificationBgColor)) {
                  _tmpNotification_bg_color = null;
                } else {
                  _tmpNotification_bg_color = _cursor.getString(_cursorIndexOfNotificationBgColor);
                }
                final String _tmpNotification_txt_color;
                if (_cursor.isNull(_cursorIndexOfNotificationTxtColor)) {
                  _tmpNotification_txt_color = null;
                } else {
                  _tmpNotification_txt_color = _cursor.getString(_cursorIndexOfNotificationTxtColor);
                }
                final String _tmpRequestor_client_version;
                if (_cursor.isNull(_cursorIndexOfRequestorClientVersion)) {
                  _tmpRequestor_client_version = null;
                } else {
                  _tmpRequestor_client_version = _cursor.getString(_cursorIndexOfRequestorClientVersion);
                }
                final String _tmpSeperator_color;
                if (_cursor.isNull(_cursorIndexOfSeperatorColor)) {
                  _tmpSeperator_color = null;
                } else {
                  _tmpSeperator_color = _cursor.getString(_cursorIndexOfSeperatorColor);
                }
                final String _tmpSystem_message_color;
                if (_cursor.isNull(_cursorIndexOfSystemMessageColor)) {
                  _tmpSystem_message_color = null;
                } else {
                  _tmpSystem_message_color = _cursor.getString(_cursorIndexOfSystemMessageColor);
                }
                final String _tmpTimestamp_color;
                if (_cursor.isNull(_cursorIndexOfTimestampColor)) {
                  _tmpTimestamp_color = null;
                } else {
                  _tmpTimestamp_color = _cursor.getString(_cursorIndexOfTimestampColor);
                }
                final String _tmpType_presence_delay;
                if (_cursor.isNull(_cursorIndexOfTypePresenceDelay)) {
                  _tmpType_presence_delay = null;
                } else {
                  _tmpType_presence_delay = _cursor.getString(_cursorIndexOfTypePresenceDelay);
                }
                final String _tmpVa_logo;
                if (_cursor.isNull(_cursorIndexOfVaLogo)) {
                  _tmpVa_logo = null;
                } else {
                  _tmpVa_logo = _cursor.getString(_cursorIndexOfVaLogo);
                }
                final String _tmpVa_profile;
                if (_cursor.isNull(_cursorIndexOfVaProfile)) {
                  _tmpVa_profile = null;
                } else {
                  _tmpVa_profile = _cursor.getString(_cursorIndexOfVaProfile);
                }
                // These 29 arguments follow the column order 42–70. They are all Strings, so an
                // argument in the wrong position compiles and puts one stored value into another
                // member.
                _tmpBrandingProperties = new BrandingProperties(_tmpAgent_bubble_bg_color,_tmpAgent_bubble_font_color,_tmpBg_color,_tmpBot_bubble_bg_color,_tmpBot_bubble_font_color,_tmpBubble_bg_color,_tmpBubble_font_color,_tmpButton_bg_color,_tmpCategory_bg_color,_tmpCategory_font_color,_tmpDisabled_link_color,_tmpHeader_bg_color,_tmpHeader_font_color,_tmpHeader_label,_tmpInput_bg_color,_tmpLink_color,_tmpLoad_animation_color,_tmpMenu_icon_color,_tmpMenu_title,_tmpMsg_delay,_tmpNotification_bg_color,_tmpNotification_txt_color,_tmpRequestor_client_version,_tmpSeperator_color,_tmpSystem_message_color,_tmpTimestamp_color,_tmpType_presence_delay,_tmpVa_logo,_tmpVa_profile);
              } else {
                _tmpBrandingProperties = null;
              }
              _tmpBrandingSettings = new BrandingSettingsContainer(_tmpVirtualAgentProfile_1,_tmpContactMenuSettings,_tmpContactSettings_1,_tmpBrandingProperties);
            } else {
              _tmpBrandingSettings = null;
            }
            final ContextualActionControl _tmpContextualActionControl;
            // The control exists if uiType or uiMetadata is non-null. As with the contact menu,
            // the metadata converter is called with null when only uiType has a value.
            if (!(_cursor.isNull(_cursorIndexOfUiType) && _cursor.isNull(_cursorIndexOfUiMetadata))) {
              final String _tmpUiType;
              if (_cursor.isNull(_cursorIndexOfUiType)) {
                _tmpUiType = null;
              } else {
                _tmpUiType = _cursor.getString(_cursorIndexOfUiType);
              }
              final UiMetadata _tmpUiMetadata;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfUiMetadata)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfUiMetadata);
              }
              _tmpUiMetadata = __converters.convertStringToUiMetadata(_tmp_8);
              _tmpContextualActionControl = new ContextualActionControl(_tmpUiType,_tmpUiMetadata);
            } else {
              _tmpContextualActionControl = null;
            }
            // The StartSessionInformation constructor puts the top-level and nested values in a
            // different order from the columns: identifiers, settings, queue, liveAgentOnlyMode,
            // branding, control, then singleton, csrfToken, lastReadMessageId and frequency.
            // Several neighbouring parameters are Strings, so a misordered argument still
            // compiles.
            _result = new StartSessionInformation(_tmpSessionId,_tmpConsumerId,_tmpConsumerAccountId,_tmpConversationId,_tmpChannelId,_tmpTaskId,_tmpSettings,_tmpSupportQueue,_tmpLiveAgentOnlyMode,_tmpBrandingSettings,_tmpContextualActionControl,_tmpSingleton,_tmpCsrfToken,_tmpLastReadMessageId,_tmpSyncReadStatusFrequency);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The shared query object stays acquired so
          // that later runs can reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertList(List<StartSessionInformation> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, then binds and executes it once per element,
      // and releases it afterwards. An empty list executes nothing and commits an empty
      // transaction.
      __insertionAdapterOfStartSessionInformation.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(StartSessionInformation item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is ignored here, so the caller cannot
      // tell whether anything was deleted.
      __deletionAdapterOfStartSessionInformation.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StartSessionInformation get() {
    final String _sql = "SELECT * FROM StartSessionInformation LIMIT 1";
    // Unlike the Flowable's query, this one is acquired on every call and released in the finally
    // block along with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This check guards against use inside a suspending transaction. The read itself is not
    // wrapped in a transaction, so it sees whatever is committed at the moment of the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name on every call. A missing column throws before the row is
      // examined, just as in the observable path.
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfConsumerId = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerId");
      final int _cursorIndexOfConsumerAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerAccountId");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfLiveAgentOnlyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "liveAgentOnlyMode");
      final int _cursorIndexOfSingleton = CursorUtil.getColumnIndexOrThrow(_cursor, "singleton");
      final int _cursorIndexOfCsrfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "csrfToken");
      final int _cursorIndexOfLastReadMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadMessageId");
      final int _cursorIndexOfSyncReadStatusFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "syncReadStatusFrequency");
      final int _cursorIndexOfVoiceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceEnabled");
      final int _cursorIndexOfTextDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "textDirection");
      final int _cursorIndexOfLiveAgentEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "liveAgentEnabled");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "session_settings_avatar");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_status");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_email_label");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_email_value");
      final int _cursorIndexOfLabel_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_phone_label");
      final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_phone_value");
      final int _cursorIndexOfLabel_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_link_label");
      final int _cursorIndexOfValue_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_link_value");
      final int _cursorIndexOfLabel_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_text_label");
      final int _cursorIndexOfValue_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_settings_text_value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfAverageWaitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "averageWaitTime");
      final int _cursorIndexOfSysId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysId");
      final int _cursorIndexOfQueueAmbChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "queueAmbChannel");
      final int _cursorIndexOfAvatar_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfContactMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "contactMenu");
      final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLabel_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "email_label");
      final int _cursorIndexOfValue_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "email_value");
      final int _cursorIndexOfLabel_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_label");
      final int _cursorIndexOfValue_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_value");
      final int _cursorIndexOfLabel_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "link_label");
      final int _cursorIndexOfValue_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "link_value");
      final int _cursorIndexOfLabel_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "text_label");
      final int _cursorIndexOfValue_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "text_value");
      final int _cursorIndexOfAgentBubbleBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_bubble_bg_color");
      final int _cursorIndexOfAgentBubbleFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_bubble_font_color");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
      final int _cursorIndexOfBotBubbleBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_bubble_bg_color");
      final int _cursorIndexOfBotBubbleFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_bubble_font_color");
      final int _cursorIndexOfBubbleBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bubble_bg_color");
      final int _cursorIndexOfBubbleFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bubble_font_color");
      final int _cursorIndexOfButtonBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "button_bg_color");
      final int _cursorIndexOfCategoryBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "category_bg_color");
      final int _cursorIndexOfCategoryFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "category_font_color");
      final int _cursorIndexOfDisabledLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled_link_color");
      final int _cursorIndexOfHeaderBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "header_bg_color");
      final int _cursorIndexOfHeaderFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "header_font_color");
      final int _cursorIndexOfHeaderLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "header_label");
      final int _cursorIndexOfInputBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "input_bg_color");
      final int _cursorIndexOfLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "link_color");
      final int _cursorIndexOfLoadAnimationColor = CursorUtil.getColumnIndexOrThrow(_cursor, "load_animation_color");
      final int _cursorIndexOfMenuIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_icon_color");
      final int _cursorIndexOfMenuTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_title");
      final int _cursorIndexOfMsgDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_delay");
      final int _cursorIndexOfNotificationBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_bg_color");
      final int _cursorIndexOfNotificationTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_txt_color");
      final int _cursorIndexOfRequestorClientVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "requestor_client_version");
      final int _cursorIndexOfSeperatorColor = CursorUtil.getColumnIndexOrThrow(_cursor, "seperator_color");
      final int _cursorIndexOfSystemMessageColor = CursorUtil.getColumnIndexOrThrow(_cursor, "system_message_color");
      final int _cursorIndexOfTimestampColor = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_color");
      final int _cursorIndexOfTypePresenceDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "type_presence_delay");
      final int _cursorIndexOfVaLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "va_logo");
      final int _cursorIndexOfVaProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "va_profile");
      final int _cursorIndexOfUiType = CursorUtil.getColumnIndexOrThrow(_cursor, "uiType");
      final int _cursorIndexOfUiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "uiMetadata");
      final StartSessionInformation _result;
      // An empty table skips all the mapping and returns null, so callers must handle a null
      // StartSessionInformation.
      if (_cursor.moveToFirst()) {
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpConsumerId;
        if (_cursor.isNull(_cursorIndexOfConsumerId)) {
          _tmpConsumerId = null;
        } else {
          _tmpConsumerId = _cursor.getString(_cursorIndexOfConsumerId);
        }
        final String _tmpConsumerAccountId;
        if (_cursor.isNull(_cursorIndexOfConsumerAccountId)) {
          _tmpConsumerAccountId = null;
        } else {
          _tmpConsumerAccountId = _cursor.getString(_cursorIndexOfConsumerAccountId);
        }
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final Boolean _tmpLiveAgentOnlyMode;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfLiveAgentOnlyMode)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfLiveAgentOnlyMode);
        }
        if (_tmp == null) {
          _tmpLiveAgentOnlyMode = null;
        } else {
          _tmpLiveAgentOnlyMode = _tmp != 0;
        }
        // singleton comes back exactly as the binders wrote it, and it is the value to pass back
        // into update or delete to target this same row.
        final int _tmpSingleton;
        _tmpSingleton = _cursor.getInt(_cursorIndexOfSingleton);
        final String _tmpCsrfToken;
        if (_cursor.isNull(_cursorIndexOfCsrfToken)) {
          _tmpCsrfToken = null;
        } else {
          _tmpCsrfToken = _cursor.getString(_cursorIndexOfCsrfToken);
        }
        final String _tmpLastReadMessageId;
        if (_cursor.isNull(_cursorIndexOfLastReadMessageId)) {
          _tmpLastReadMessageId = null;
        } else {
          _tmpLastReadMessageId = _cursor.getString(_cursorIndexOfLastReadMessageId);
        }
        final long _tmpSyncReadStatusFrequency;
        _tmpSyncReadStatusFrequency = _cursor.getLong(_cursorIndexOfSyncReadStatusFrequency);
        final SessionSettings _tmpSettings;
        // Same thirteen-column rule as the observable path: settings exist only if at least one of
        // the session settings columns is non-null.
        if (!(_cursor.isNull(_cursorIndexOfVoiceEnabled) && _cursor.isNull(_cursorIndexOfTextDirection) && _cursor.isNull(_cursorIndexOfLiveAgentEnabled) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfLabel_1) && _cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfLabel_2) && _cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfLabel_3) && _cursor.isNull(_cursorIndexOfValue_3))) {
          final Boolean _tmpVoiceEnabled;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfVoiceEnabled)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfVoiceEnabled);
          }
          if (_tmp_1 == null) {
            _tmpVoiceEnabled = null;
          } else {
            _tmpVoiceEnabled = _tmp_1 != 0;
          }
          final String _tmpTextDirection;
          if (_cursor.isNull(_cursorIndexOfTextDirection)) {
            _tmpTextDirection = null;
          } else {
            _tmpTextDirection = _cursor.getString(_cursorIndexOfTextDirection);
          }
          final Boolean _tmpLiveAgentEnabled;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfLiveAgentEnabled)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfLiveAgentEnabled);
          }
          if (_tmp_2 == null) {
            _tmpLiveAgentEnabled = null;
          } else {
            _tmpLiveAgentEnabled = _tmp_2 != 0;
          }
          final VirtualAgentProfile _tmpVirtualAgentProfile;
          // The session profile depends on session_settings_avatar alone. The branding profile
          // further down depends on the separate avatar column, so the two profiles can differ.
          if (!(_cursor.isNull(_cursorIndexOfAvatar))) {
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _tmpVirtualAgentProfile = new VirtualAgentProfile(_tmpAvatar);
          } else {
            _tmpVirtualAgentProfile = null;
          }
          final ContactSettings _tmpContactSettings;
          if (!(_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfLabel_1) && _cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfLabel_2) && _cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfLabel_3) && _cursor.isNull(_cursorIndexOfValue_3))) {
            final Boolean _tmpStatus;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
            }
            if (_tmp_3 == null) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _tmp_3 != 0;
            }
            final ContactSettingsField _tmpEmail;
            if (!(_cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfValue))) {
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              final String _tmpValue;
              if (_cursor.isNull(_cursorIndexOfValue)) {
                _tmpValue = null;
              } else {
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
              }
              _tmpEmail = new ContactSettingsField(_tmpLabel,_tmpValue);
            } else {
              _tmpEmail = null;
            }
            final ContactSettingsField _tmpPhone;
            if (!(_cursor.isNull(_cursorIndexOfLabel_1) && _cursor.isNull(_cursorIndexOfValue_1))) {
              final String _tmpLabel_1;
              if (_cursor.isNull(_cursorIndexOfLabel_1)) {
                _tmpLabel_1 = null;
              } else {
                _tmpLabel_1 = _cursor.getString(_cursorIndexOfLabel_1);
              }
              final String _tmpValue_1;
              if (_cursor.isNull(_cursorIndexOfValue_1)) {
                _tmpValue_1 = null;
              } else {
                _tmpValue_1 = _cursor.getString(_cursorIndexOfValue_1);
              }
              _tmpPhone = new ContactSettingsField(_tmpLabel_1,_tmpValue_1);
            } else {
              _tmpPhone = null;
            }
            final ContactSettingsField _tmpLink;
            if (!(_cursor.isNull(_cursorIndexOfLabel_2) && _cursor.isNull(_cursorIndexOfValue_2))) {
              final String _tmpLabel_2;
              if (_cursor.isNull(_cursorIndexOfLabel_2)) {
                _tmpLabel_2 = null;
              } else {
                _tmpLabel_2 = _cursor.getString(_cursorIndexOfLabel_2);
              }
              final String _tmpValue_2;
              if (_cursor.isNull(_cursorIndexOfValue_2)) {
                _tmpValue_2 = null;
              } else {
                _tmpValue_2 = _cursor.getString(_cursorIndexOfValue_2);
              }
              _tmpLink = new ContactSettingsField(_tmpLabel_2,_tmpValue_2);
            } else {
              _tmpLink = null;
            }
            final ContactSettingsField _tmpText;
            if (!(_cursor.isNull(_cursorIndexOfLabel_3) && _cursor.isNull(_cursorIndexOfValue_3))) {
              final String _tmpLabel_3;
              if (_cursor.isNull(_cursorIndexOfLabel_3)) {
                _tmpLabel_3 = null;
              } else {
                _tmpLabel_3 = _cursor.getString(_cursorIndexOfLabel_3);
              }
              final String _tmpValue_3;
              if (_cursor.isNull(_cursorIndexOfValue_3)) {
                _tmpValue_3 = null;
              } else {
                _tmpValue_3 = _cursor.getString(_cursorIndexOfValue_3);
              }
              _tmpText = new ContactSettingsField(_tmpLabel_3,_tmpValue_3);
            } else {
              _tmpText = null;
            }
            _tmpContactSettings = new ContactSettings(_tmpStatus,_tmpEmail,_tmpPhone,_tmpLink,_tmpText);
          } else {
            _tmpContactSettings = null;
          }
          _tmpSettings = new SessionSettings(_tmpVirtualAgentProfile,_tmpContactSettings,_tmpVoiceEnabled,_tmpTextDirection,_tmpLiveAgentEnabled);
        } else {
          _tmpSettings = null;
        }
        final SupportQueue _tmpSupportQueue;
        // A queue whose five columns are all NULL comes back as null, never as an empty
        // SupportQueue.
        if (!(_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfAverageWaitTime) && _cursor.isNull(_cursorIndexOfSysId) && _cursor.isNull(_cursorIndexOfQueueAmbChannel))) {
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final Boolean _tmpActive;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfActive)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfActive);
          }
          if (_tmp_4 == null) {
            _tmpActive = null;
          } else {
            _tmpActive = _tmp_4 != 0;
          }
          final String _tmpAverageWaitTime;
          if (_cursor.isNull(_cursorIndexOfAverageWaitTime)) {
            _tmpAverageWaitTime = null;
          } else {
            _tmpAverageWaitTime = _cursor.getString(_cursorIndexOfAverageWaitTime);
          }
          final String _tmpSysId;
          if (_cursor.isNull(_cursorIndexOfSysId)) {
            _tmpSysId = null;
          } else {
            _tmpSysId = _cursor.getString(_cursorIndexOfSysId);
          }
          final String _tmpQueueAmbChannel;
          if (_cursor.isNull(_cursorIndexOfQueueAmbChannel)) {
            _tmpQueueAmbChannel = null;
          } else {
            _tmpQueueAmbChannel = _cursor.getString(_cursorIndexOfQueueAmbChannel);
          }
          _tmpSupportQueue = new SupportQueue(_tmpType,_tmpActive,_tmpAverageWaitTime,_tmpSysId,_tmpQueueAmbChannel);
        } else {
          _tmpSupportQueue = null;
        }
        final BrandingSettingsContainer _tmpBrandingSettings;
        // Same 41-column rule for branding. A row whose branding columns are all NULL gives
        // callers a null branding container rather than an empty one.
        if (!(_cursor.isNull(_cursorIndexOfAvatar_1) && _cursor.isNull(_cursorIndexOfDisplay) && _cursor.isNull(_cursorIndexOfContactMenu) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfLabel_4) && _cursor.isNull(_cursorIndexOfValue_4) && _cursor.isNull(_cursorIndexOfLabel_5) && _cursor.isNull(_cursorIndexOfValue_5) && _cursor.isNull(_cursorIndexOfLabel_6) && _cursor.isNull(_cursorIndexOfValue_6) && _cursor.isNull(_cursorIndexOfLabel_7) && _cursor.isNull(_cursorIndexOfValue_7) && _cursor.isNull(_cursorIndexOfAgentBubbleBgColor) && _cursor.isNull(_cursorIndexOfAgentBubbleFontColor) && _cursor.isNull(_cursorIndexOfBgColor) && _cursor.isNull(_cursorIndexOfBotBubbleBgColor) && _cursor.isNull(_cursorIndexOfBotBubbleFontColor) && _cursor.isNull(_cursorIndexOfBubbleBgColor) && _cursor.isNull(_cursorIndexOfBubbleFontColor) && _cursor.isNull(_cursorIndexOfButtonBgColor) && _cursor.isNull(_cursorIndexOfCategoryBgColor) && _cursor.isNull(_cursorIndexOfCategoryFontColor) && _cursor.isNull(_cursorIndexOfDisabledLinkColor) && _cursor.isNull(_cursorIndexOfHeaderBgColor) && _cursor.isNull(_cursorIndexOfHeaderFontColor) && _cursor.isNull(_cursorIndexOfHeaderLabel) && _cursor.isNull(_cursorIndexOfInputBgColor) && _cursor.isNull(_cursorIndexOfLinkColor) && _cursor.isNull(_cursorIndexOfLoadAnimationColor) && _cursor.isNull(_cursorIndexOfMenuIconColor) && _cursor.isNull(_cursorIndexOfMenuTitle) && _cursor.isNull(_cursorIndexOfMsgDelay) && _cursor.isNull(_cursorIndexOfNotificationBgColor) && _cursor.isNull(_cursorIndexOfNotificationTxtColor) && _cursor.isNull(_cursorIndexOfRequestorClientVersion) && _cursor.isNull(_cursorIndexOfSeperatorColor) && _cursor.isNull(_cursorIndexOfSystemMessageColor) && _cursor.isNull(_cursorIndexOfTimestampColor) && _cursor.isNull(_cursorIndexOfTypePresenceDelay) && _cursor.isNull(_cursorIndexOfVaLogo) && _cursor.isNull(_cursorIndexOfVaProfile))) {
          final VirtualAgentProfile _tmpVirtualAgentProfile_1;
          if (!(_cursor.isNull(_cursorIndexOfAvatar_1))) {
            final String _tmpAvatar_1;
            if (_cursor.isNull(_cursorIndexOfAvatar_1)) {
              _tmpAvatar_1 = null;
            } else {
              _tmpAvatar_1 = _cursor.getString(_cursorIndexOfAvatar_1);
            }
            _tmpVirtualAgentProfile_1 = new VirtualAgentProfile(_tmpAvatar_1);
          } else {
            _tmpVirtualAgentProfile_1 = null;
          }
          final ContactMenuSettings _tmpContactMenuSettings;
          if (!(_cursor.isNull(_cursorIndexOfDisplay) && _cursor.isNull(_cursorIndexOfContactMenu))) {
            final Boolean _tmpDisplay;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDisplay)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfDisplay);
            }
            if (_tmp_5 == null) {
              _tmpDisplay = null;
            } else {
              _tmpDisplay = _tmp_5 != 0;
            }
            final List<ContactMenuSettingsItem> _tmpContactMenu;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfContactMenu)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfContactMenu);
            }
            // The list converter runs only inside this branch, so when both display and
            // contactMenu are NULL it is never called and the contact menu settings are null.
            _tmpContactMenu = __converters.convertStringToContactMenuSettingsItemList(_tmp_6);
            _tmpContactMenuSettings = new ContactMenuSettings(_tmpDisplay,_tmpContactMenu);
          } else {
            _tmpContactMenuSettings = null;
          }
          final ContactSettings _tmpContactSettings_1;
          if (!(_cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfLabel_4) && _cursor.isNull(_cursorIndexOfValue_4) && _cursor.isNull(_cursorIndexOfLabel_5) && _cursor.isNull(_cursorIndexOfValue_5) && _cursor.isNull(_cursorIndexOfLabel_6) && _cursor.isNull(_cursorIndexOfValue_6) && _cursor.isNull(_cursorIndexOfLabel_7) && _cursor.isNull(_cursorIndexOfValue_7))) {
            final Boolean _tmpStatus_1;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfStatus_1)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfStatus_1);
            }
            if (_tmp_7 == null) {
              _tmpStatus_1 = null;
            } else {
              _tmpStatus_1 = _tmp_7 != 0;
            }
            final ContactSettingsField _tmpEmail_1;
            if (!(_cursor.isNull(_cursorIndexOfLabel_4) && _cursor.isNull(_cursorIndexOfValue_4))) {
              final String _tmpLabel_4;
              if (_cursor.isNull(_cursorIndexOfLabel_4)) {
                _tmpLabel_4 = null;
              } else {
                _tmpLabel_4 = _cursor.getString(_cursorIndexOfLabel_4);
              }
              final String _tmpValue_4;
              if (_cursor.isNull(_cursorIndexOfValue_4)) {
                _tmpValue_4 = null;
              } else {
                _tmpValue_4 = _cursor.getString(_cursorIndexOfValue_4);
              }
              _tmpEmail_1 = new ContactSettingsField(_tmpLabel_4,_tmpValue_4);
            } else {
              _tmpEmail_1 = null;
            }
            final ContactSettingsField _tmpPhone_1;
            if (!(_cursor.isNull(_cursorIndexOfLabel_5) && _cursor.isNull(_cursorIndexOfValue_5))) {
              final String _tmpLabel_5;
              if (_cursor.isNull(_cursorIndexOfLabel_5)) {
                _tmpLabel_5 = null;
              } else {
                _tmpLabel_5 = _cursor.getString(_cursorIndexOfLabel_5);
              }
              final String _tmpValue_5;
              if (_cursor.isNull(_cursorIndexOfValue_5)) {
                _tmpValue_5 = null;
              } else {
                _tmpValue_5 = _cursor.getString(_cursorIndexOfValue_5);
              }
              _tmpPhone_1 = new ContactSettingsField(_tmpLabel_5,_tmpValue_5);
            } else {
              _tmpPhone_1 = null;
            }
            final ContactSettingsField _tmpLink_1;
            if (!(_cursor.isNull(_cursorIndexOfLabel_6) && _cursor.isNull(_cursorIndexOfValue_6))) {
              final String _tmpLabel_6;
              if (_cursor.isNull(_cursorIndexOfLabel_6)) {
                _tmpLabel_6 = null;
              } else {
                _tmpLabel_6 = _cursor.getString(_cursorIndexOfLabel_6);
              }
              final String _tmpValue_6;
              if (_cursor.isNull(_cursorIndexOfValue_6)) {
                _tmpValue_6 = null;
              } else {
                _tmpValue_6 = _cursor.getString(_cursorIndexOfValue_6);
              }
              _tmpLink_1 = new ContactSettingsField(_tmpLabel_6,_tmpValue_6);
            } else {
              _tmpLink_1 = null;
            }
            final ContactSettingsField _tmpText_1;
            if (!(_cursor.isNull(_cursorIndexOfLabel_7) && _cursor.isNull(_cursorIndexOfValue_7))) {
              final String _tmpLabel_7;
              if (_cursor.isNull(_cursorIndexOfLabel_7)) {
                _tmpLabel_7 = null;
              } else {
                _tmpLabel_7 = _cursor.getString(_cursorIndexOfLabel_7);
              }
              final String _tmpValue_7;
              if (_cursor.isNull(_cursorIndexOfValue_7)) {
                _tmpValue_7 = null;
              } else {
                _tmpValue_7 = _cursor.getString(_cursorIndexOfValue_7);
              }
              _tmpText_1 = new ContactSettingsField(_tmpLabel_7,_tmpValue_7);
            } else {
              _tmpText_1 = null;
            }
            _tmpContactSettings_1 = new ContactSettings(_tmpStatus_1,_tmpEmail_1,_tmpPhone_1,_tmpLink_1,_tmpText_1);
          } else {
            _tmpContactSettings_1 = null;
          }
          final BrandingProperties _tmpBrandingProperties;
          // The 29-column check here must list the same columns as the container check above, or a
          // row could create a container while its properties stay null unnoticed.
          if (!(_cursor.isNull(_cursorIndexOfAgentBubbleBgColor) && _cursor.isNull(_cursorIndexOfAgentBubbleFontColor) && _cursor.isNull(_cursorIndexOfBgColor) && _cursor.isNull(_cursorIndexOfBotBubbleBgColor) && _cursor.isNull(_cursorIndexOfBotBubbleFontColor) && _cursor.isNull(_cursorIndexOfBubbleBgColor) && _cursor.isNull(_cursorIndexOfBubbleFontColor) && _cursor.isNull(_cursorIndexOfButtonBgColor) && _cursor.isNull(_cursorIndexOfCategoryBgColor) && _cursor.isNull(_cursorIndexOfCategoryFontColor) && _cursor.isNull(_cursorIndexOfDisabledLinkColor) && _cursor.isNull(_cursorIndexOfHeaderBgColor) && _cursor.isNull(_cursorIndexOfHeaderFontColor) && _cursor.isNull(_cursorIndexOfHeaderLabel) && _cursor.isNull(_cursorIndexOfInputBgColor) && _cursor.isNull(_cursorIndexOfLinkColor) && _cursor.isNull(_cursorIndexOfLoadAnimationColor) && _cursor.isNull(_cursorIndexOfMenuIconColor) && _cursor.isNull(_cursorIndexOfMenuTitle) && _cursor.isNull(_cursorIndexOfMsgDelay) && _cursor.isNull(_cursorIndexOfNotificationBgColor) && _cursor.isNull(_cursorIndexOfNotificationTxtColor) && _cursor.isNull(_cursorIndexOfRequestorClientVersion) && _cursor.isNull(_cursorIndexOfSeperatorColor) && _cursor.isNull(_cursorIndexOfSystemMessageColor) && _cursor.isNull(_cursorIndexOfTimestampColor) && _cursor.isNull(_cursorIndexOfTypePresenceDelay) && _cursor.isNull(_cursorIndexOfVaLogo) && _cursor.isNull(_cursorIndexOfVaProfile))) {
            final String _tmpAgent_bubble_bg_color;
            if (_cursor.isNull(_cursorIndexOfAgentBubbleBgColor)) {
              _tmpAgent_bubble_bg_color = null;
            } else {
              _tmpAgent_bubble_bg_color = _cursor.getString(_cursorIndexOfAgentBubbleBgColor);
            }
            final String _tmpAgent_bubble_font_color;
            if (_cursor.isNull(_cursorIndexOfAgentBubbleFontColor)) {
              _tmpAgent_bubble_font_color = null;
            } else {
              _tmpAgent_bubble_font_color = _cursor.getString(_cursorIndexOfAgentBubbleFontColor);
            }
            final String _tmpBg_color;
            if (_cursor.isNull(_cursorIndexOfBgColor)) {
              _tmpBg_color = null;
            } else {
              _tmpBg_color = _cursor.getString(_cursorIndexOfBgColor);
            }
            final String _tmpBot_bubble_bg_color;
            if (_cursor.isNull(_cursorIndexOfBotBubbleBgColor)) {
              _tmpBot_bubble_bg_color = null;
            } else {
              _tmpBot_bubble_bg_color = _cursor.getString(_cursorIndexOfBotBubbleBgColor);
            }
            final String _tmpBot_bubble_font_color;
            if (_cursor.isNull(_cursorIndexOfBotBubbleFontColor)) {
              _tmpBot_bubble_font_color = null;
            } else {
              _tmpBot_bubble_font_color = _cursor.getString(_cursorIndexOfBotBubbleFontColor);
            }
            final String _tmpBubble_bg_color;
            if (_cursor.isNull(_cursorIndexOfBubbleBgColor)) {
              _tmpBubble_bg_color = null;
            } else {
              _tmpBubble_bg_color = _cursor.getString(_cursorIndexOfBubbleBgColor);
            }
            final String _tmpBubble_font_color;
            if (_cursor.isNull(_cursorIndexOfBubbleFontColor)) {
              _tmpBubble_font_color = null;
            } else {
              _tmpBubble_font_color = _cursor.getString(_cursorIndexOfBubbleFontColor);
            }
            final String _tmpButton_bg_color;
            if (_cursor.isNull(_cursorIndexOfButtonBgColor)) {
              _tmpButton_bg_color = null;
            } else {
              _tmpButton_bg_color = _cursor.getString(_cursorIndexOfButtonBgColor);
            }
            final String _tmpCategory_bg_color;
            if (_cursor.isNull(_cursorIndexOfCategoryBgColor)) {
              _tmpCategory_bg_color = null;
            } else {
              _tmpCategory_bg_color = _cursor.getString(_cursorIndexOfCategoryBgColor);
            }
            final String _tmpCategory_font_color;
            if (_cursor.isNull(_cursorIndexOfCategoryFontColor)) {
              _tmpCategory_font_color = null;
            } else {
              _tmpCategory_font_color = _cursor.getString(_cursorIndexOfCategoryFontColor);
            }
            final String _tmpDisabled_link_color;
            if (_cursor.isNull(_cursorIndexOfDisabledLinkColor)) {
              _tmpDisabled_link_color = null;
            } else {
              _tmpDisabled_link_color = _cursor.getString(_cursorIndexOfDisabledLinkColor);
            }
            final String _tmpHeader_bg_color;
            if (_cursor.isNull(_cursorIndexOfHeaderBgColor)) {
              _tmpHeader_bg_color = null;
            } else {
              _tmpHeader_bg_color = _cursor.getString(_cursorIndexOfHeaderBgColor);
            }
            final String _tmpHeader_font_color;
            if (_cursor.isNull(_cursorIndexOfHeaderFontColor)) {
              _tmpHeader_font_color = null;
            } else {
              _tmpHeader_font_color = _cursor.getString(_cursorIndexOfHeaderFontColor);
            }
            final String _tmpHeader_label;
            if (_cursor.isNull(_cursorIndexOfHeaderLabel)) {
              _tmpHeader_label = null;
            } else {
              _tmpHeader_label = _cursor.getString(_cursorIndexOfHeaderLabel);
            }
            final String _tmpInput_bg_color;
            if (_cursor.isNull(_cursorIndexOfInputBgColor)) {
              _tmpInput_bg_color = null;
            } else {
              _tmpInput_bg_color = _cursor.getString(_cursorIndexOfInputBgColor);
            }
            final String _tmpLink_color;
            if (_cursor.isNull(_cursorIndexOfLinkColor)) {
              _tmpLink_color = null;
            } else {
              _tmpLink_color = _cursor.getString(_cursorIndexOfLinkColor);
            }
            final String _tmpLoad_animation_color;
            if (_cursor.isNull(_cursorIndexOfLoadAnimationColor)) {
              _tmpLoad_animation_color = null;
            } else {
              _tmpLoad_animation_color = _cursor.getString(_cursorIndexOfLoadAnimationColor);
            }
            final String _tmpMenu_icon_color;
            if (_cursor.isNull(_cursorIndexOfMenuIconColor)) {
              _tmpMenu_icon_color = null;
            } else {
              _tmpMenu_icon_color = _cursor.getString(_cursorIndexOfMenuIconColor);
            }
            final String _tmpMenu_title;
            if (_cursor.isNull(_cursorIndexOfMenuTitle)) {
              _tmpMenu_title = null;
            } else {
              _tmpMenu_title = _cursor.getString(_cursorIndexOfMenuTitle);
            }
            final String _tmpMsg_delay;
            if (_cursor.isNull(_cursorIndexOfMsgDelay)) {
              _tmpMsg_delay = null;
            } else {
              _tmpMsg_delay = _cursor.getString(_cursorIndexOfMsgDelay);
            }
            final String _tmpNotification_bg_color;
            if (_cursor.isNull(_cursorIndexOfNotificationBgColor)) {
              _tmpNotification_bg_color = null;
            } else {
              _tmpNotification_bg_color = _cursor.getString(_cursorIndexOfNotificationBgColor);
            }
            final String _tmpNotification_txt_color;
            if (_cursor.isNull(_cursorIndexOfNotificationTxtColor)) {
              _tmpNotification_txt_color = null;
            } else {
              _tmpNotification_txt_color = _cursor.getString(_cursorIndexOfNotificationTxtColor);
            }
            final String _tmpRequestor_client_version;
            if (_cursor.isNull(_cursorIndexOfRequestorClientVersion)) {
              _tmpRequestor_client_version = null;
            } else {
              _tmpRequestor_client_version = _cursor.getString(_cursorIndexOfRequestorClientVersion);
            }
            final String _tmpSeperator_color;
            if (_cursor.isNull(_cursorIndexOfSeperatorColor)) {
              _tmpSeperator_color = null;
            } else {
              _tmpSeperator_color = _cursor.getString(_cursorIndexOfSeperatorColor);
            }
            final String _tmpSystem_message_color;
            if (_cursor.isNull(_cursorIndexOfSystemMessageColor)) {
              _tmpSystem_message_color = null;
            } else {
              _tmpSystem_message_color = _cursor.getString(_cursorIndexOfSystemMessageColor);
            }
            final String _tmpTimestamp_color;
            if (_cursor.isNull(_cursorIndexOfTimestampColor)) {
              _tmpTimestamp_color = null;
            } else {
              _tmpTimestamp_color = _cursor.getString(_cursorIndexOfTimestampColor);
            }
            final String _tmpType_presence_delay;
            if (_cursor.isNull(_cursorIndexOfTypePresenceDelay)) {
              _tmpType_presence_delay = null;
            } else {
              _tmpType_presence_delay = _cursor.getString(_cursorIndexOfTypePresenceDelay);
            }
            final String _tmpVa_logo;
            if (_cursor.isNull(_cursorIndexOfVaLogo)) {
              _tmpVa_logo = null;
            } else {
              _tmpVa_logo = _cursor.getString(_cursorIndexOfVaLogo);
            }
            final String _tmpVa_profile;
            if (_cursor.isNull(_cursorIndexOfVaProfile)) {
              _tmpVa_profile = null;
            } else {
              _tmpVa_profile = _cursor.getString(_cursorIndexOfVaProfile);
            }
            _tmpBrandingProperties = new BrandingProperties(_tmpAgent_bubble_bg_color,_tmpAgent_bubble_font_color,_tmpBg_color,_tmpBot_bubble_bg_color,_tmpBot_bubble_font_color,_tmpBubble_bg_color,_tmpBubble_font_color,_tmpButton_bg_color,_tmpCategory_bg_color,_tmpCategory_font_color,_tmpDisabled_link_color,_tmpHeader_bg_color,_tmpHeader_font_color,_tmpHeader_label,_tmpInput_bg_color,_tmpLink_color,_tmpLoad_animation_color,_tmpMenu_icon_color,_tmpMenu_title,_tmpMsg_delay,_tmpNotification_bg_color,_tmpNotification_txt_color,_tmpRequestor_client_version,_tmpSeperator_color,_tmpSystem_message_color,_tmpTimestamp_color,_tmpType_presence_delay,_tmpVa_logo,_tmpVa_profile);
          } else {
            _tmpBrandingProperties = null;
          }
          _tmpBrandingSettings = new BrandingSettingsContainer(_tmpVirtualAgentProfile_1,_tmpContactMenuSettings,_tmpContactSettings_1,_tmpBrandingProperties);
        } else {
          _tmpBrandingSettings = null;
        }
        final ContextualActionControl _tmpContextualActionControl;
        // uiType and uiMetadata together decide whether a control object exists.
        if (!(_cursor.isNull(_cursorIndexOfUiType) && _cursor.isNull(_cursorIndexOfUiMetadata))) {
          final String _tmpUiType;
          if (_cursor.isNull(_cursorIndexOfUiType)) {
            _tmpUiType = null;
          } else {
            _tmpUiType = _cursor.getString(_cursorIndexOfUiType);
          }
          final UiMetadata _tmpUiMetadata;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfUiMetadata)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfUiMetadata);
          }
          // The metadata converter is called with null when the uiMetadata column is NULL but
          // uiType is set.
          _tmpUiMetadata = __converters.convertStringToUiMetadata(_tmp_8);
          _tmpContextualActionControl = new ContextualActionControl(_tmpUiType,_tmpUiMetadata);
        } else {
          _tmpContextualActionControl = null;
        }
        // The result is built with the constructor order described for the observable path.
        _result = new StartSessionInformation(_tmpSessionId,_tmpConsumerId,_tmpConsumerAccountId,_tmpConversationId,_tmpChannelId,_tmpTaskId,_tmpSettings,_tmpSupportQueue,_tmpLiveAgentOnlyMode,_tmpBrandingSettings,_tmpContextualActionControl,_tmpSingleton,_tmpCsrfToken,_tmpLastReadMessageId,_tmpSyncReadStatusFrequency);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released to the pool, and both happen
      // whether the mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(StartSessionInformation... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An item whose singleton matches no row changes nothing. A constraint failure under OR
      // ABORT throws, and endTransaction then rolls back the updates already applied for earlier
      // items in the array.
      __updateAdapterOfStartSessionInformation.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(StartSessionInformation... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStartSessionInformation.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(StartSessionInformation item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
      // so no partial row is left in the table.
      __insertionAdapterOfStartSessionInformation.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
