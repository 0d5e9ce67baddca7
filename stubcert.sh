#!/bin/bash
# Build step of pom.xml (generate-test-resources): makes the stand-in server's self-signed TLS certificate, with a
# SubjectAltName for every host name of the hosts file and every address it maps them to, into <keystore> (key and
# certificate, read by stubserver.StubServer) and <truststore> (the certificate alone, the test JVM's
# javax.net.ssl.trustStore). Both are made anew on each build, in target/, with the password "changeit".
# Usage: bash stubcert.sh <hosts file> <keystore> <truststore>
set -euo pipefail
HOSTS=$1; KS=$2; TS=$3; PASS=changeit
san=$(awk '{sub(/#.*/, "")} NF {print "ip:" $1; for (i = 2; i <= NF; i++) print "dns:" $i}' "$HOSTS" | sort -u | paste -sd, -)
mkdir -p "$(dirname "$KS")" "$(dirname "$TS")"
rm -f "$KS" "$TS" "$KS.crt"
keytool -genkeypair -keystore "$KS" -storetype PKCS12 -storepass "$PASS" -alias stubserver -keyalg RSA -keysize 2048 \
  -validity 3650 -dname "CN=stubserver" -ext "SAN=$san"
keytool -exportcert -keystore "$KS" -storepass "$PASS" -alias stubserver -file "$KS.crt"
keytool -importcert -noprompt -keystore "$TS" -storetype PKCS12 -storepass "$PASS" -alias stubserver -file "$KS.crt"
rm -f "$KS.crt"
