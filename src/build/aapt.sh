#!/bin/sh
# Unpacks the AARs that Maven copied into target/aar, makes R and the resources apk with Debian's
# aapt, and writes the test config that points Robolectric at them. Run by Maven from the root.
set -e
root=$(pwd)
t=$root/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=""
pkgs=""
for a in "$t"/aar/test/*.aar; do
  n=$(basename "$a" .aar)
  x=$t/aar/x/$n
  rm -rf "$x" && mkdir -p "$x" && (cd "$x" && jar xf "$a")
  # Runtime AARs go into the app's classes, test-only ones (Robolectric's) into the test classes.
  if [ -f "$t/aar/main/$n.aar" ]; then out=$t/classes; else out=$t/test-classes; fi
  for j in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && jar xf "$j")
  done
  [ -f "$t/aar/main/$n.aar" ] || continue
  if [ -d "$x/res" ]; then
    # aapt v1 does not take <id name="..."/> in values files.
    find "$x/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $x/res"
  fi
  if [ -s "$x/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
    pkgs="$pkgs${pkgs:+:}$p"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.zallator.datasheet
PROPS
