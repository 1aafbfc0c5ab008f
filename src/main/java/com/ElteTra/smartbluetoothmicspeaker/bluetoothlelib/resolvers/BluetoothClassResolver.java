/*
 * Maps integer codes from Android's BluetoothClass to display text with two static switches that
 * share no state, so they can be called in any order. resolveDeviceClass expects the masked
 * major-plus-minor value and answers "Group: Kind". resolveMajorDeviceClass expects only the major
 * value and answers the group alone. The group word before the colon in each device name is the
 * same word the major lookup gives for that group. Any value that no case lists, a negative one
 * included, comes back as "Unknown" rather than as null or an exception.
 */
package com.ElteTra.smartbluetoothmicspeaker.bluetoothlelib.resolvers;

import android.bluetooth.BluetoothClass;

/**
 * Readable names for the device class and major device class codes of BluetoothClass.
 */
public class BluetoothClassResolver {

    /**
     * @param deviceClass a BluetoothClass.Device code, as BluetoothClass.getDeviceClass returns.
     * @return its name, or "Unknown" for a code that is not listed.
     */
    public static String resolveDeviceClass(int deviceClass) {
        // Matching is by exact value, and Java requires each case label to be a distinct
        // compile-time constant, so adding a constant whose value equals one already listed will
        // not compile. A raw class value that still carries service bits, rather than the value
        // getDeviceClass returns, matches no case and yields "Unknown".
        switch (deviceClass) {
            case BluetoothClass.Device.AUDIO_VIDEO_CAMCORDER:
                return "Audio/Video: Camcorder";
            case BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO:
                return "Audio/Video: Car Audio";
            case BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE:
                return "Audio/Video: Handsfree";
            case BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES:
                return "Audio/Video: Headphones";
            case BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO:
                return "Audio/Video: HiFi Audio";
            case BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER:
                return "Audio/Video: Loudspeaker";
            case BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE:
                return "Audio/Video: Microphone";
            case BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO:
                return "Audio/Video: Portable Audio";
            case BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX:
                return "Audio/Video: Set Top Box";
            // Each *_UNCATEGORIZED device constant has the same value as its group's Major
            // constant, so passing Major.AUDIO_VIDEO here by mistake returns "Audio/Video:
            // Uncategorized" rather than "Unknown".
            case BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED:
                return "Audio/Video: Uncategorized";
            case BluetoothClass.Device.AUDIO_VIDEO_VCR:
                return "Audio/Video: VCR";
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA:
                return "Audio/Video: Video Camera";
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING:
                return "Audio/Video: Video Conferencing";
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER:
                return "Audio/Video: Video Display and Loudspeaker";
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY:
                return "Audio/Video: Video Gaming Toy";
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR:
                return "Audio/Video: Video Monitor";
            case BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET:
                return "Audio/Video: Wearable Headset";
            // From here on, each block of cases shares one group prefix; because every case
            // returns at once, the order of the cases has no effect on the result.
            case BluetoothClass.Device.COMPUTER_DESKTOP:
                return "Computer: Desktop";
            case BluetoothClass.Device.COMPUTER_HANDHELD_PC_PDA:
                return "Computer: Handheld PC/PDA";
            case BluetoothClass.Device.COMPUTER_LAPTOP:
                return "Computer: Laptop";
            case BluetoothClass.Device.COMPUTER_PALM_SIZE_PC_PDA:
                return "Computer: Palm Size PC/PDA";
            case BluetoothClass.Device.COMPUTER_SERVER:
                return "Computer: Server";
            case BluetoothClass.Device.COMPUTER_UNCATEGORIZED:
                return "Computer: Uncategorized";
            case BluetoothClass.Device.COMPUTER_WEARABLE:
                return "Computer: Wearable";
            case BluetoothClass.Device.HEALTH_BLOOD_PRESSURE:
                return "Health: Blood Pressure";
            case BluetoothClass.Device.HEALTH_DATA_DISPLAY:
                return "Health: Data Display";
            case BluetoothClass.Device.HEALTH_GLUCOSE:
                return "Health: Glucose";
            case BluetoothClass.Device.HEALTH_PULSE_OXIMETER:
                return "Health: Pulse Oximeter";
            case BluetoothClass.Device.HEALTH_PULSE_RATE:
                return "Health: Pulse Rate";
            case BluetoothClass.Device.HEALTH_THERMOMETER:
                return "Health: Thermometer";
            case BluetoothClass.Device.HEALTH_UNCATEGORIZED:
                return "Health: Uncategorized";
            case BluetoothClass.Device.HEALTH_WEIGHING:
                return "Health: Weighing";
            case BluetoothClass.Device.PERIPHERAL_KEYBOARD:
                return "Peripheral: Keyboard";
            case BluetoothClass.Device.PERIPHERAL_KEYBOARD_POINTING:
                return "Peripheral: Keyboard and Pointing";
            case BluetoothClass.Device.PERIPHERAL_NON_KEYBOARD_NON_POINTING:
                return "Peripheral: Non-Keyboard Non-Pointing";
            case BluetoothClass.Device.PERIPHERAL_POINTING:
                return "Peripheral: Pointing";
            case BluetoothClass.Device.PHONE_CELLULAR:
                return "Phone: Cellular";
            case BluetoothClass.Device.PHONE_CORDLESS:
                return "Phone: Cordless";
            case BluetoothClass.Device.PHONE_ISDN:
                return "Phone: ISDN";
            case BluetoothClass.Device.PHONE_MODEM_OR_GATEWAY:
                return "Phone: Modem or Gateway";
            case BluetoothClass.Device.PHONE_SMART:
                return "Phone: Smartphone";
            case BluetoothClass.Device.PHONE_UNCATEGORIZED:
                return "Phone: Uncategorized";
            case BluetoothClass.Device.TOY_CONTROLLER:
                return "Toy: Controller";
            case BluetoothClass.Device.TOY_DOLL_ACTION_FIGURE:
                return "Toy: Doll/Action Figure";
            case BluetoothClass.Device.TOY_GAME:
                return "Toy: Game";
            case BluetoothClass.Device.TOY_ROBOT:
                return "Toy: Robot";
            case BluetoothClass.Device.TOY_UNCATEGORIZED:
                return "Toy: Uncategorized";
            case BluetoothClass.Device.TOY_VEHICLE:
                return "Toy: Vehicle";
            case BluetoothClass.Device.WEARABLE_GLASSES:
                return "Wearable: Glasses";
            case BluetoothClass.Device.WEARABLE_HELMET:
                return "Wearable: Helmet";
            case BluetoothClass.Device.WEARABLE_JACKET:
                return "Wearable: Jacket";
            case BluetoothClass.Device.WEARABLE_PAGER:
                return "Wearable: Pager";
            case BluetoothClass.Device.WEARABLE_UNCATEGORIZED:
                return "Wearable: Uncategorized";
            case BluetoothClass.Device.WEARABLE_WRIST_WATCH:
                return "Wearable: Wrist Watch";
            // Also reached for codes of groups that have no case here, such as Imaging, Networking
            // or Misc, so such a device shows "Unknown" here while resolveMajorDeviceClass still
            // names its group.
            default:
                return "Unknown";
        }
    }

    /**
     * @param majorDeviceClass a BluetoothClass.Device.Major code, as
     *                         BluetoothClass.getMajorDeviceClass returns.
     * @return its name, or "Unknown" for a code that is not listed.
     */
    public static String resolveMajorDeviceClass(int majorDeviceClass) {
        // Pass the value getMajorDeviceClass returns. A full device code such as
        // AUDIO_VIDEO_HEADPHONES adds minor bits to the major value, matches no case and returns
        // "Unknown". The *_UNCATEGORIZED device codes do match, since each equals its Major
        // constant.
        switch (majorDeviceClass) {
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                return "Audio/Video";
            case BluetoothClass.Device.Major.COMPUTER:
                return "Computer";
            case BluetoothClass.Device.Major.HEALTH:
                return "Health";
            case BluetoothClass.Device.Major.IMAGING:
                return "Imaging";
            // MISC has a name here although resolveDeviceClass lists no Misc device code, so the
            // two lookups can disagree: this one gives "Misc" and the other gives "Unknown".
            case BluetoothClass.Device.Major.MISC:
                return "Misc";
            case BluetoothClass.Device.Major.NETWORKING:
                return "Networking";
            case BluetoothClass.Device.Major.PERIPHERAL:
                return "Peripheral";
            case BluetoothClass.Device.Major.PHONE:
                return "Phone";
            case BluetoothClass.Device.Major.TOY:
                return "Toy";
            // Major UNCATEGORIZED is a group of its own; the *_UNCATEGORIZED device constants of
            // other groups resolve to their own group names here, not to this one.
            case BluetoothClass.Device.Major.UNCATEGORIZED:
                return "Uncategorized";
            case BluetoothClass.Device.Major.WEARABLE:
                return "Wearable";
            // Callers get a non-null string in every case, so the result can be shown without a
            // null check.
            default:
                return "Unknown";
        }
    }
}
