#!/bin/bash
# Unpacks the aars into target/classes and runs aapt for R and resources.ap_ (see pom.xml).
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target x=$PWD/target/aar r=$PWD/target/generated-sources/r
if ! cmp -s $t/aars.txt $x/aars.txt; then
  rm -rf $x; mkdir -p $x $t/classes
  for a in $(tr : ' ' < $t/aars.txt); do
    d=$x/$(basename $a .aar)
    unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && { unzip -qo $j -d $t/classes || [ $? = 11 ]; }; done
  done
  sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#' $x/*/res/values/values.xml
  sed -i '/<attr name="android:lStar"\/>/d' $x/core-1.13.1/res/values/values.xml
  cp $t/aars.txt $x/aars.txt
fi
pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/*/AndroidManifest.xml | sort -u | paste -sd:)
rm -rf $r $t/kotlin-classes $t/classes/com/valrivia; mkdir -p $r $t/test-classes/com/android/tools
sed 's#</application>#<activity android:name="androidx.activity.ComponentActivity"/></application>#' src/main/AndroidManifest.xml > $t/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages $pk -M $t/AndroidManifest.xml \
  -S src/main/res $(for d in $x/*/res; do echo -S $d; done) -I /usr/share/android-framework-res/framework-res.apk \
  -J $r -F $t/resources.ap_
sed -i 's/^\( *public static final int ColorStateListItem_\)lStar\( = .*\)/&\n\1android_lStar\2/' $r/androidx/core/R.java
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.valrivia.kaoshgew\n' \
  $t/AndroidManifest.xml $t/resources.ap_ > $t/test-classes/com/android/tools/test_config.properties
