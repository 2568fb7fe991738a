#!/bin/bash
# Resource packaging with Debian's aapt v1.  $1 = android-all jar (Robolectric, API 35).
set -euo pipefail
ALL="$1"; T=target; FW=$T/framework/android-all-aapt1.apk
if [ ! -s "$FW" ]; then   # aapt v1 can't parse API 35's sparse/offset16 arsc: densify it once
  rm -rf $T/framework && mkdir -p $T/framework/x
  unzip -q -o "$ALL" resources.arsc AndroidManifest.xml -d $T/framework/x
  python3 tools/densify_arsc.py $T/framework/x/resources.arsc $T/framework/x/resources.arsc
  (cd $T/framework/x && zip -q -0 ../android-all-aapt1.apk resources.arsc AndroidManifest.xml)
  rm -rf $T/framework/x
fi
# AARs: res/ + manifest to target/aars/NAME; classes.jar (+ libs/*.jar) expanded into target/classes
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$T/aars/$n
  [ "$f" -nt "$d/.stamp" ] || continue
  rm -rf "$d" && mkdir -p "$d"
  unzip -q -o "$f" 'classes.jar' 'libs/*.jar' 'res/*' R.txt AndroidManifest.xml -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d $T/classes
  done
  [ -d "$d/res" ] && python3 tools/fix_res.py "$d/res"
  touch "$d/.stamp"
done
rm -f $T/classes/META-INF/MANIFEST.MF
# aapt v1 has no res/navigation type: stage the app's res, move navigation/*.xml to xml/ and
# declare a 'navigation' alias item for each, so R.navigation.X still exists (and can be pinned in public.xml)
R=$T/res-app; rm -rf $R && mkdir -p $R && cp -r src/main/res/. $R/
if [ -d $R/navigation ]; then
  mkdir -p $R/xml $R/values
  { echo '<resources>'
    for f in $R/navigation/*.xml; do n=$(basename "$f" .xml); mv "$f" $R/xml/navigation__$n.xml
      echo "  <item type=\"navigation\" name=\"$n\">@xml/navigation__$n</item>"; done
    echo '</resources>'; } > $R/values/navigation_aliases.xml
  rmdir $R/navigation
fi
python3 tools/fix_res.py $R
S=(); PKGS=(); RES=($R)
for d in $T/aars/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "$d/res"); RES+=("$d/res"); fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$pkg" "$d/R.txt"); fi
done
# ids of the checked-in R.java files kept: pin each resource that exists to its checked-in id
mkdir -p $R/values && python3 tools/gen_public.py src/main/java $R/values/public_pinned.xml "${RES[@]}"
rm -rf $T/generated-sources/aapt && mkdir -p $T/generated-sources/aapt
aapt package -f -m --no-crunch --auto-add-overlay --non-constant-id --no-version-vectors \
  -M src/main/AndroidManifest.xml -S $R "${S[@]}" \
  -I "$FW" -J $T/generated-sources/aapt -F $T/resources.ap_ 2>&1 | grep -v '^ResourceType W' || true
test -s $T/resources.ap_
python3 tools/retype_arsc.py $T/resources.ap_ $T/type-remap.txt
# library R classes: only each AAR's own R.txt symbols, values from the app's full R
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
# the app's own R classes are the checked-in ones: keep aapt's full R aside, only to give library R their values
mkdir -p $T/r-full && mv $T/generated-sources/aapt/${APP_PKG//.//}/R.java $T/r-full/R.java
TYPE_REMAP=$T/type-remap.txt python3 tools/slim_r.py $T/r-full/R.java $T/generated-sources/aapt "${PKGS[@]}"
# ir.tordarex.constants is compiled from a copy whose example service URLs point at $TSP_BACKEND (empty: kept)
C=$T/generated-sources/constants/ir/tordarex/constants; rm -rf $C && mkdir -p $C && cp src/main/java/ir/tordarex/constants/*.java $C/
[ -z "${TSP_BACKEND:-}" ] || sed -i -E "s#\"https://[a-z-]+\.service\.example\"#\"$TSP_BACKEND\"#" $C/BuildConfig.java
