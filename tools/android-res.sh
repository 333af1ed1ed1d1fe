#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}, links all Android
# resources with Debian's aapt2 against framework-res.apk (API 29), and writes Robolectric's
# test_config.properties. Args: BASEDIR TARGET APP_PACKAGE FRAMEWORK_RES_APK AAPT2 [SUPPLEMENT_APK]
# SUPPLEMENT_APK (optional): second -I made by tools/framework-supplement.sh, for AARs that need API 30+ framework resources.
set -euo pipefail
BASEDIR=$1 TARGET=$2 PKG=$3 FW=$4 AAPT2=$5 SUP=${6:-}
EX=$TARGET/aar/exploded FLAT=$TARGET/aar/flat GEN=$TARGET/generated-sources/r
CLASSES=$TARGET/classes TEST_CLASSES=$TARGET/test-classes AAR_CLASSES=$TARGET/aar-classes
rm -rf "$EX" "$FLAT" "$GEN" "$AAR_CLASSES"
mkdir -p "$EX" "$FLAT" "$GEN" "$CLASSES" "$AAR_CLASSES" "$TEST_CLASSES/com/android/tools"

# AAR = zip of classes.jar (+ libs/*.jar), res/, AndroidManifest.xml, R.txt. Maven puts none of it on a class path:
# unzip the classes into target/aar-classes (kotlinc gets it by -classpath) and copy them into target/classes, which
# javac and surefire already have on their class path (each jar's MANIFEST.MF is dropped). Keep META-INF/*.kotlin_module: kotlinc needs them to find
# top-level functions (e.g. lifecycleScope).
explode() {
  local aar=$1 into=$2 name
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$EX/$name"
  for j in "$EX/$name/classes.jar" "$EX/$name"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$into"
  done
  rm -f "$into/META-INF/MANIFEST.MF"
  return 0
}
for aar in "$TARGET"/aar/main/*.aar; do explode "$aar" "$AAR_CLASSES"; done
cp -R "$AAR_CLASSES"/. "$CLASSES"/
for aar in "$TARGET"/aar/test/*.aar; do
  [ -f "$TARGET/aar/main/$(basename "$aar")" ] || explode "$aar" "$TEST_CLASSES"   # e.g. androidx.test:monitor
done

# aapt2: compile each AAR's res/ and the app's res/, then link them all as overlays, app last (it wins).
packages=() links=()
for dir in "$EX"/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  "$AAPT2" compile --dir "$dir/res" -o "$FLAT/$name.zip"
  links+=(-R "$FLAT/$name.zip")
done
"$AAPT2" compile --dir "$BASEDIR/src/main/res" -o "$FLAT/zz-app.zip"
links+=(-R "$FLAT/zz-app.zip")
# the app's own library modules read their R under their own packages
packages+=(cz.talsator.annie2.account cz.talsator.annie2.core2)
extra=$(IFS=:; echo "${packages[*]}")
includes=(-I "$FW"); [ -n "$SUP" ] && includes+=(-I "$SUP")
# resource ids that the code holds as numbers keep their values (one line each: PACKAGE:TYPE/NAME = 0xPPTTEEEE)
[ -s "$BASEDIR/src/main/res-ids.txt" ] && includes+=(--stable-ids "$BASEDIR/src/main/res-ids.txt")
"$AAPT2" link -o "$TARGET/resources.ap_" "${includes[@]}" \
  --manifest "$BASEDIR/src/main/AndroidManifest.xml" \
  --java "$GEN" --extra-packages "$extra" \
  --auto-add-overlay --non-final-ids "${links[@]}"

cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-res: ${#packages[@]} library packages linked, R.java in $GEN"
