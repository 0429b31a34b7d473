#!/bin/sh
# Test stand-in for a Lotus Notes or SAP GUI client: records that it ran and with which arguments.
echo "client $*" >> target/client.log
