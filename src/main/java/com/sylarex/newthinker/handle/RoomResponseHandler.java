/*
 * Supplies display names for devices: given a main device type and a numeric subtype, it returns a
 * localized string from the app's resources. For enum-coded families the subtype is used as an
 * ordinal into that family's enum, with values past the end folded to the first constant.
 * Constants that are not matched fall back to an unknown-device name. Slave devices are resolved
 * another way, by asking the room handle of the shared HandleManager instance for the slave type.
 * Every branch overwrites the initial empty string.
 */
package com.sylarex.newthinker.handle;

import android.content.Context;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.Rf315mType;
import com.gl.RoomHandleObserver;

public final class RoomResponseHandler extends RoomHandleObserver
{

	/**
	 * Source of the string resources and, for slave devices, the context handed to
	 * HandleManager.getInstance.
	 */
	private Context context;

	public RoomResponseHandler(Context context)
	{
		this.context = context;
	}

	/**
	 * The value argument means something different in each family: an enum ordinal for SYLAREX,
	 * DATABASE, RF315M and CUSTOM, a slave code passed to getSlaveType for SLAVE, and nothing at
	 * all for BGM, AIR_CON, DOORBELL and CAMERA.
	 */
	@Override
	public final String getNewDeviceTypeName(DeviceMainType type, int value)
	{
		String deviceName = "";
		switch (type)
		{
			case SYLAREX:
				// Clamps instead of indexing past the array: if GlDevType has N constants, a value
				// of N or more is treated as 0 and gets the name of whatever the first constant
				// is.
				if(value>= GlDevType.values().length){
					value = 0;
				}
				// THINKER, THINKER_MINI and THINKER_PRO each get their own string, while the four
				// feedback switches and the three plug variants share one name per group.
				switch (GlDevType.values()[value])
				{
					case THINKER_MINI:
						deviceName = context.getString(R.string.thinker_mini);
						break;
					case THINKER_PRO:
						deviceName = context.getString(R.string.thinker_pro);
						break;
					case FEEDBACK_SWITCH_1:
					case FEEDBACK_SWITCH_2:
					case FEEDBACK_SWITCH_3:
					case FEEDBACK_SWITCH_4:
						deviceName = context.getString(R.string.text_wifi_fb_switch);
						break;
					case PLUG:
					case PLUG_POWER:
					case PLUG_FOUR:
						deviceName = context.getString(R.string.text_wifi_socket);
						break;
					case SMART_PI:
						deviceName = context.getString(R.string.text_smart_pi);
						break;
					case ACCESSORY:
						deviceName = context.getString(R.string.text_condition_part);
						break;
					case WIFI_CURTAIN:
						deviceName = context.getString(R.string.text_wifi_curtain);
						break;
					case RGBW_BULB:
						deviceName = context.getString(R.string.text_color_bulb);
						break;
                    case RGBW_LIGHT_STRIP:
                        deviceName = context.getString(R.string.text_light_strip);
                        break;
					case GAS_GUARD:
						deviceName = context.getString(R.string.text_gas_sensor);
						break;
					case AC_MANAGE:
						deviceName = context.getString(R.string.text_cen_air_control);
						break;
					case LOCATION_HOST:
						deviceName = context.getString(R.string.text_base_host);
						break;
					case THINKER:
						deviceName = context.getString(R.string.thinker);
						break;
					default:
						deviceName = context.getString(R.string.text_unknow_dev);
						break;
				}
				break;
			case DATABASE:
				// Same folding to ordinal 0 as in the SYLAREX branch, checked here against
				// DatabaseType.
				if(value >= DatabaseType.values().length){
					value = 0;
				}
				switch (DatabaseType.values()[value])
				{
					case TV:
						deviceName = context.getString(R.string.text_tv);
						break;
					case IPTV:
						deviceName = context.getString(R.string.text_iptv);
						break;
					case STB:
						deviceName = context.getString(R.string.text_stb);
						break;
					case AC:
						deviceName = context.getString(R.string.text_ac);
						break;
					default:
						deviceName = context.getString(R.string.text_unknow_dev);
						break;
				}
				break;
			case BGM:
				// There is no subtype lookup, so every BGM device gets the same speaker name.
				deviceName = context.getResources().getString(R.string.text_jdplay_speaker);
				break;
			case RF315M:
				if(value >= Rf315mType.values().length){
					value = 0;
				}
				switch (Rf315mType.values()[value]){
					case GAS:
						deviceName = context.getString(R.string.text_rf315m_gas);
						break;
					case PIR:
						deviceName = context.getString(R.string.text_rf315m_pir);
						break;
					case SHAKE:
						deviceName = context.getString(R.string.text_rf315m_shake);
						break;
					case SMOKE:
						deviceName = context.getString(R.string.text_rf315m_smoke);
						break;
					case SOS:
						deviceName = context.getString(R.string.text_rf315m_sos);
						break;
					case DOOR:
						deviceName = context.getString(R.string.text_rf315m_door);
						break;
					// RF315M types outside the six listed fall back to an "other device" string
					// rather than the unknown-device string used by the other families.
					default:
						deviceName = context.getString(R.string.text_other_dev);
						break;
				}
				break;
			case AIR_CON:
				// Shares the central air-control string with the AC_MANAGE subtype of SYLAREX.
				deviceName = context.getResources().getString(R.string.text_cen_air_control);
				break;
			case SLAVE:
				// Creates the shared instance on first need, so getSlaveType can be reached even
				// if nothing set GlobalData.soLib earlier; later calls reuse it.
				if (GlobalData.soLib == null)
				{
					GlobalData.soLib = HandleManager.getInstance(context);
				}
				// Here value is passed straight to the room handle, which returns the slave enum
				// switched on below.
				switch (GlobalData.soLib.roomHandle.getSlaveType(value))
				{
					case RELAY:
						deviceName = context.getString(R.string.text_slave_relay);
						break;
					case CURTAIN:
						deviceName = context.getString(R.string.text_slave_curtain);
						break;
					case MACRO_KEY_4:
					case MACRO_KEY_1:
						deviceName = context.getString(R.string.text_scene_pannel);
						break;
					case DOOR_SENSOR:
						deviceName = context.getString(R.string.text_door_siner);
						break;
					case MOTION_SENSOR:
						deviceName = context.getString(R.string.text_ir_siner);
						break;
					// All six feedback-switch variants, with or without neutral, map to one name,
					// as do the two IO module variants and the two door lock variants below.
					case FB1_3:
					case FB1_2:
					case FB1_1:
					case FB1_NEUTRAL_1:
					case FB1_NEUTRAL_2:
					case FB1_NEUTRAL_3:
						deviceName = context.getString(R.string.text_fackback_fb);
						break;
					case IO_MODULA:
					case IO_MODULA_NEUTRAL:
						deviceName = context.getString(R.string.text_io_model);
						break;
					case DOORLOCK:
					case DOORLOCK_V2:
						deviceName = context.getString(R.string.text_door_lock);
						break;
					case AIR_CON_PANEL:
						deviceName = context.getString(R.string.text_slave_acpanel);
						break;
					case DIMMER_SWITCH:
						deviceName = context.getString(R.string.text_light_switch);
						break;
					case SIREN:
						deviceName = context.getString(R.string.text_slave_siren);
						break;
					case SECURITY_RC:
						deviceName = context.getString(R.string.text_security_remote);
						break;
					case RELAY_BETTER:
						deviceName = context.getString(R.string.text_slave_type_battery);
						break;
                    case WATER_LEAK_SENSOR:
						deviceName =context.getString(R.string.text_slave_type_waterleak_sensor);
						break;
					case SMOKE_SENSOR:
						deviceName =context.getString(R.string.text_slave_type_smoke_sensor);
						break;
					default:
						deviceName = context.getString(R.string.text_unknow_dev);
						break;
				}
				break;

			case CUSTOM:
				// Same ordinal folding as above, done before the log so that the logged name
				// matches the branch taken.
				if(value >= CustomType.values().length){
					value = 0;
				}
				// Logs the resolved CustomType name on every call, before the name lookup.
				Log.e("CustomType", "" + CustomType.values()[value].name());
				switch (CustomType.values()[value])
				{
					case RC_LIGHT:
						deviceName = context.getString(R.string.text_rc_light);
						break;
					case TV:
						deviceName = context.getString(R.string.text_tv);
						break;
					case STB:
						deviceName = context.getString(R.string.text_stb);
						break;
					case PROJECTOR:
						deviceName = context.getString(R.string.text_projector);
						break;
					case AC_FAN:
						deviceName = context.getString(R.string.text_ac_fan);
						break;
					case AC:
						deviceName = context.getString(R.string.text_ac);
						break;
					case IPTV:
						deviceName = context.getString(R.string.text_iptv);
						break;
					case SOUNDBOX:
						deviceName = context.getString(R.string.text_sound_box);
						break;
					case FAN:
						deviceName = context.getString(R.string.text_fan);
						break;
					case ONE_KEY:
						deviceName = context.getString(R.string.text_one_key);
						break;
					case CURTAIN:
						deviceName = context.getString(R.string.text_curtain);
						break;
					case AIR_PURIFIER:
						deviceName = context.getString(R.string.text_air_purifire);
						break;
					case CUSTOM:
						deviceName = context.getString(R.string.text_custom);
						break;
					default:
						deviceName = context.getString(R.string.text_unknow_dev);
						break;
				}
				break;
			case DOORBELL:
				deviceName = context.getResources().getString(R.string.text_doorbell_default_name);
				break;
			case CAMERA:
				deviceName = context.getResources().getString(R.string.text_camera_default_name);
				break;
			// UNKNOWN and any main type not listed above share the unknown-device name.
			case UNKNOWN:
			default:
				deviceName = context.getResources().getString(R.string.text_unknow_dev);
				break;
		}

		return deviceName;
	}
}
