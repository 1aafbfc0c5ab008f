#!/usr/bin/env bash
# Run by Maven (generate-sources): unzips the AARs that copy-dependencies put in target/aars, puts their classes on
# the class path, builds the resources apk and R with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD; T=$ROOT/target; U=$T/aars-unzipped; X=$T/extra-res/values
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt" "$T/assets" "$U" "$X"
resdirs=(); pkgs=()
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$U/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    # aapt v1 lacks the <id name=".."/> shorthand and format= on android: attrs of a declare-styleable
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' {} +
    touch "$d/.done"
  fi
  case $n in androidx.test*) out=$T/test-classes;; *) out=$T/classes;; esac
  if [ ! -f "$out/.aar-$n" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
    touch "$out/.aar-$n"
  fi
  if [ -d "$d/res" ] && [ "$out" = "$T/classes" ]; then
    resdirs+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
# material 1.4.0's layouts use these ids before they define them
cat > "$X/ids.xml" <<'IDS'
<resources><item type="id" name="material_clock_period_am_button"/><item type="id" name="material_timepicker_ok_button"/></resources>
IDS
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res -S "$T/extra-res" "${resdirs[@]}" \
  -F "$T/resources.ap_" -J "$T/generated-sources/aapt" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.ElteTra.smartbluetoothmicspeaker
CFG
