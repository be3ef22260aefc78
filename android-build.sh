#!/bin/sh
# Android build steps that Maven has no plugin for (pom.xml runs this):
#   android-build.sh TARGET aar       unpacks the app's AARs, puts their classes in TARGET/classes,
#                                     compiles res/ with Debian's aapt and writes Robolectric's config;
#   android-build.sh TARGET test-aar  puts the test AARs' classes in TARGET/test-classes.
set -e
target=$1
kind=$2
classes=$target/classes
[ "$kind" = test-aar ] && classes=$target/test-classes
mkdir -p "$classes"
res=""
packages=""
for aar in "$target/$kind"/*/*.aar; do
    dir=$(dirname "$aar")
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 reads no <id name="x"/>: it wants <item type="id" name="x"/>.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
        res="$res -S $dir/res"
    fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
[ "$kind" = test-aar ] && exit 0

generated=$target/generated-sources/aapt
mkdir -p "$generated"
# The app's res/ comes first, so that it wins; R classes are made for every AAR's package.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J "$generated" \
    --extra-packages "${packages#:}" -F "$target/mcqquiz.ap_"
# The committed R.java keeps its numbers; res/values/public.xml pins them.
rm "$generated/com/valrolin/mcqquiz/R.java"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.valrolin.mcqquiz\n' \
    "$PWD/src/main/AndroidManifest.xml" "$target/mcqquiz.ap_" > "$config/test_config.properties"
