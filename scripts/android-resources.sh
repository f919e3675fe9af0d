#!/usr/bin/env bash
# Called by the pom at generate-sources: unpacks the AARs, puts their classes on the class paths,
# runs Debian's aapt over the app's and the libraries' resources (R and target/resources.ap_) and
# writes the config through which Robolectric finds the app.
# Arguments: framework-res.apk, the main AARs, the test AARs (each list space-separated).
set -euo pipefail
framework=$1; main_aars=$2; test_aars=$3
t=target
mkdir -p $t/aars $t/aars-test $t/classes $t/test-classes/com/android/tools $t/generated-sources/r

unpack() { # aar, folder for the unpacked aar, folder for its classes
    local d=$2/$(basename "$1" .aar)
    rm -rf "$d"; unzip -qo "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$3" -x 'META-INF/*'
    done
    return 0
}

res_args=(); packages=()
for aar in $main_aars; do
    unpack "$aar" $t/aars $t/classes
    d=$t/aars/$(basename "$aar" .aar)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    if [ -d "$d/res" ]; then
        # aapt 1 wants <item type="id"/> where some AARs write the <id/> shorthand.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$d/res")
    fi
done
for aar in $test_aars; do
    unpack "$aar" $t/aars-test $t/test-classes
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -I "$framework" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
    -J $t/generated-sources/r -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.renbevio.message_to_unknownnumber
PROPS
