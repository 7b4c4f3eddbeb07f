#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar
# (classes into target/classes, res and assets for aapt), runs Debian's aapt to make R for the app and every
# library package plus the resource apk that Robolectric reads, stages the sources for kapt
# (without the committed RabbitDao_Impl.java) and remaps the Kotlin Android Extensions plugin jar.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/res-app $T/assets $T/generated-sources/r $T/kapt-sources
mkdir -p $T/aar-x $T/assets $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

resdirs=()
packages=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes || true
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." $T/assets/
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes || true; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 rejects styleable attrs that redeclare an android: attr with a format, and <id> tags.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g' \
      -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' {} +
    resdirs+=(-S "$dir/res")
    packages+=("$pkg")
  fi
done

# aapt v1 has no navigation type: graphs go to xml/.
cp -r src/main/res $T/res-app
if [ -d $T/res-app/navigation ]; then
  mkdir -p $T/res-app/xml
  mv $T/res-app/navigation/*.xml $T/res-app/xml/
  rmdir $T/res-app/navigation
  grep -rl '@navigation/' $T/res-app | xargs -r sed -i 's#@navigation/#@xml/#g' || true
fi

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S $T/res-app "${resdirs[@]}" -A $T/assets \
  --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.cytelix.rabbitfarmapp
PROPS

# kapt gets the sources without the committed RabbitDao_Impl.java, which Room would generate twice.
mkdir -p $T/kapt-sources
cp -r src/main/java/. $T/kapt-sources/
rm -f $T/kapt-sources/com/cytelix/rabbitfarmapp/database/RabbitDao_Impl.java

# The extensions plugin is built for the shaded compiler; kotlin-maven-plugin runs the plain one.
java -cp "$T/tools/asm.jar:$T/tools/asm-commons.jar" tools/Remap.java \
  $T/tools/kotlin-android-extensions-1.7.22.jar $T/tools/kotlin-android-extensions.jar
