# Links the AARs' and Capacitor's res and assets into target/app.ap_; compiles Capacitor into target/classes.
set -e
cap=node_modules/@capacitor/android/capacitor/src/main
mvn -q dependency:copy-dependencies -DoutputDirectory=target/deps
rm -rf target/aar target/flat target/gen && mkdir -p target/aar target/flat target/classes
pkgs=
for a in target/deps/*.aar; do
  n=target/aar/$(basename $a .aar)
  unzip -qo $a -d $n
  unzip -qo $n/classes.jar -d target/classes
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml)
  [ -d $n/res ] && aapt2 compile --dir $n/res -o target/flat/$(basename $n).zip
done
aapt2 compile --dir $cap/res -o target/flat/capacitor.zip
aapt2 link -o target/app.ap_ -I target/deps/android-all-*.jar --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  -A src/main/assets -A $cap/assets --java target/gen --custom-package com.getcapacitor.android --extra-packages ${pkgs#:} target/flat/*.zip
javac -nowarn -d target/classes -cp "target/classes:target/deps/*" $(find target/gen $cap/java -name '*.java')
