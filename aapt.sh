#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs' classes onto the class paths and makes R with
# Debian's aapt, plus the resource apk and test_config.properties through which Robolectric finds the app.
set -eu
t=target
gen=$t/generated-sources/r
mkdir -p $gen $t/classes $t/test-classes/com/android/tools
res=() packages=()
for scope in compile test; do
  out=$t/classes
  [ $scope = test ] && out=$t/test-classes
  for aar in $t/aar/$scope/*.aar; do
    dir=$t/aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $gen -F $t/app.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=de.lanlavo.BriefSchreiben.DeutschB1
END
