#!/usr/bin/env bash
# Does in the Maven build what the Android Gradle plugin would: puts the classes of the AARs on the
# class paths, and runs Debian's aapt on the app's and the AARs' resources to write R.java and the
# resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack <aar dir> <classes dir>
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    local x="$T/aar-x/$name"
    if [ ! -d "$x" ]; then
      mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
    fi
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qq -o "$jar" -d "$2" || [ $? -eq 11 ]; fi
    done
  done
  return 0
}

stamp=$(md5sum pom.xml | cut -d' ' -f1)
if [ "$(cat "$T/.aars-unpacked" 2>/dev/null)" != "$stamp" ]; then
  unpack "$T/aars/main" "$T/classes"
  unpack "$T/aars/test" "$T/test-classes"
  echo "$stamp" > "$T/.aars-unpacked"
fi

# Resources: the app's first, then each AAR's, with values files rewritten for aapt v1.
res_args=(-S src/main/res)
packages=()
for aar in "$T"/aars/main/*.aar "$T"/aars/test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); x="$T/aar-x/$name"
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    if [ ! -e "$x/.res-fixed" ]; then
      find "$x/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' \
        -e 's#<item name="android:lStar"[^<]*</item>##g' \
        -e 's#android:lStar="[^"]*"##g' -e 's#<attr name="android:lStar"\s*/>##g' {} +
      touch "$x/.res-fixed"
    fi
    res_args+=(-S "$x/res")
  fi
  if [ -s "$x/R.txt" ]; then
    pkg=$(grep -oE 'package="[^"]+"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
packages+=(app)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$FRAMEWORK" -A src/main/assets \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

# What the Android Gradle plugin writes for Robolectric's default resource mode.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=org.openedx.app
PROPS
