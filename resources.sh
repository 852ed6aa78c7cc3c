#!/usr/bin/env bash
# Packages the manifest and resources with aapt into target/app.ap_ for Robolectric, at the ids in R.java,
# with the fonts and images R names taken from their npm packages. Arguments: android-all jar, monitor AAR.
set -euo pipefail
r=src/main/java/app/emergent/bikenfctool32427346/R.java
g=target/res
mkdir -p $g/values $g/raw $g/drawable target/npm target/test-classes/com/android/tools
awk '/ class /{t=$5} / int /{n=$4; sub(";", "", $6); if (t == "style") gsub("_", ".", n)
  print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>"}' $r |
  { echo '<resources>'; cat; echo '</resources>'; } >$g/values/public.xml
for p in @expo/vector-icons@14.1.0 expo-router@5.1.11 @react-navigation/elements@2.9.47; do
  d=target/npm/node_modules/${p%@*}
  [ -f $d/package.json ] || { mkdir -p $d; tar xzf target/npm/$(npm pack -q --pack-destination target/npm $p) -C $d --strip-components 1; }
done
find target/npm/node_modules -name '*.ttf' -o -name '*.png' | while read -r f; do
  n=$(echo "${f#target/npm/}" | sed 's/\.[a-z]*$//; s|/|_|g' | tr A-Z a-z | tr -cd a-z0-9_)
  t=raw; [[ $f == *.png ]] && t=drawable
  if grep -q " $n = " $r; then cp "$f" $g/$t/$n.${f##*.}; fi
done
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S $g --auto-add-overlay -I "$1" -F target/app.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' "$PWD/target/app.ap_" \
  "$PWD/src/main/AndroidManifest.xml" app.emergent.bikenfctool32427346 >target/test-classes/com/android/tools/test_config.properties
(cd target && jar xf "$2" classes.jar)
